/*
 * Starts AppActivity under Robolectric and calls the static bridge methods the way the game's
 * scripts would. Scripts sent back to the game are read as log entries under the tag "evalString".
 * Those scripts are posted to the main looper, so scripts() idles it before reading the log. Each
 * test gets a freshly created and resumed activity from start().
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivirix.psnative.PSNative;
import com.brivirix.psnative.SdkGDUtil;
import com.brivirix.psnative.SdkHKUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void start() {
        // After resume, onCreate has loaded the ads and onResume has already run once.
        controller = Robolectric.buildActivity(AppActivity.class).create().start().resume();
        activity = controller.get();
    }

    private static List<String> scripts() {
        // Runs the posted scripts first; without this the log would still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("evalString")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    @Test
    public void startHandsTheActivityToTheBridges() {
        assertSame(activity, AppActivity.app);
        assertSame(activity, PSNative.getAppContext());
        assertSame(activity, SdkGDUtil.appActivity);
        assertSame(activity, SdkHKUtil.appActivity);
    }

    @Test
    public void scriptsRunLaterOnTheGlThread() {
        PSNative.callJSFun("f", "\"a\"");
        SdkHKUtil.callJavaScript("hk()");
        SdkGDUtil.callJavaScript("gd()");
        // Nothing is logged before the looper runs, and afterwards the scripts appear in call
        // order.
        assertTrue(ShadowLog.getLogsForTag("evalString").isEmpty());
        assertEquals(List.of("f(\"a\")", "hk()", "gd()"), scripts());
    }

    @Test
    public void parseScheme() {
        // Paths that contain startapp are accepted, whether it comes as the last segment or after
        // another one; a path without it is rejected.
        assertTrue(PSNative.parseScheme("alipays://platformapi/startapp?appId=1"));
        assertTrue(PSNative.parseScheme("alipays://platformapi/x/startapp"));
        assertFalse(PSNative.parseScheme("alipays://platformapi/open"));
    }

    @Test
    public void assetReadGivesTheBytesOrNull() {
        assertArrayEquals("tiles".getBytes(), PSNative.getAssertData(PSNative.getAssertPath("tiles.txt")));
        // A missing asset gives null and logs its message under the tag "PsNative".
        assertNull(PSNative.getAssertData(PSNative.getAssertPath("missing.txt")));
        assertEquals("getAsserts file not exist!!", ShadowLog.getLogsForTag("PsNative").get(0).msg);
    }

    @Test
    public void clipboardTextComesBackAsAJsString() {
        PSNative.copyToBoard("it's \"copied\"");
        PSNative.getCopyBoardValue("onPaste");
        // Double quotes inside the copied text are backslash-escaped in the JS string literal,
        // while the single quote is kept as is.
        assertEquals(List.of("onPaste(\"it's \\\"copied\\\"\")"), scripts());
    }

    @Test
    public void emptyOrNonTextClipboardComesBackAsAnEmptyString() {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.clearPrimaryClip();
        PSNative.getCopyBoardValue("onPaste");
        // A cleared clipboard and a clip that holds only a URI both give an empty string.
        cm.setPrimaryClip(ClipData.newRawUri("uri", Uri.parse("content://tiles/1")));
        PSNative.getCopyBoardValue("onPaste");
        assertEquals(List.of("onPaste(\"\")", "onPaste(\"\")"), scripts());
    }

    @Test
    public void deferredCallbacksFireOnceAfterTheirDelay() {
        int[] runs = new int[2];
        // This callback runs 1500 ms after the next resume. A later pause and resume do not run it
        // again.
        PSNative.runCallBackWOnResume(() -> runs[0]++);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1499));
        assertEquals(0, runs[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, runs[0]);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, runs[0]);

        // This callback runs 1000 ms after being queued, with no resume needed.
        PSNative.runCallBackWithDelay(() -> runs[1]++);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(0, runs[1]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, runs[1]);
    }

    @Test
    public void deviceInfoAndExit() {
        assertEquals(Build.MANUFACTURER, PSNative.getManufacturerInfo());
        // exit both finishes the activity and kills the process.
        PSNative.exit();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void interstitialIsShownOnceAndAnswered() {
        // onCreate loads one interstitial, so the first call from either bridge shows it and the
        // second finds none. This shows the two bridges share the activity's ad.
        assertEquals(1, SdkGDUtil.showInterstitial());
        assertEquals(0, SdkHKUtil.showInterstitial());
        assertEquals(List.of("global.JniHelper.onShowCpCallback('1','shown')",
                "global.JniHelper.onShowCpCallback('0','not loaded')"), scripts());
    }

    @Test
    public void rewardedAdGivesACardThatUseItemSpends() {
        // There are no cards at first, so useItem gives 0 and writes nothing.
        assertEquals(0, SdkHKUtil.useItem());
        assertEquals(1, SdkGDUtil.showRewardedAd(5));
        assertEquals(1, SdkGDUtil.getRewardedAdOk());
        // The card earned through one bridge is counted by the other, because both read the same
        // "count" key.
        assertEquals(1, SdkHKUtil.getItemCount());
        // The rewarded ad was used up and not reloaded, so this fails and getRewardedAdOk is reset
        // to 0.
        assertEquals(0, SdkHKUtil.showRewardedAd(6));
        assertEquals(0, SdkHKUtil.getRewardedAdOk());
        // Each answer carries the result code and then the requested type as its message.
        assertEquals(List.of("global.JniHelper.onRewardedAdCallback('1','5')",
                "global.JniHelper.onRewardedAdCallback('0','6')"), scripts());
        SdkHKUtil.reLoadRewarded();
        assertEquals(1, SdkHKUtil.showRewardedAd(6));
        // After the reload, the second reward raises the count to 2, and one useItem brings it
        // back to 1.
        assertEquals(1, SdkGDUtil.useItem());
        assertEquals(1, SdkGDUtil.getItemCount());
    }

    @Test
    public void bannerIsShownAndHidden() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner is the last view added to the content frame.
        TextView banner = (TextView) content.getChildAt(content.getChildCount() - 1);
        assertEquals("AD", banner.getText().toString());
        // 0 hides the banner and 1 shows it. The change is posted, so the looper must run before
        // the visibility is checked.
        SdkHKUtil.setAdViewVisibility(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(1, SdkGDUtil.reloadBanner());
        SdkGDUtil.setAdViewVisibility(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
