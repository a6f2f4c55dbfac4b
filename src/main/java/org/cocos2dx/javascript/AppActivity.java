/*
 * Hosts the game and answers its ad and card calls. onCreate hands the activity to the three
 * bridges, loads one interstitial, one rewarded ad and a bottom banner, and opens the "items"
 * preferences, whose "count" key holds unspent cards. A shown rewarded ad adds one card and
 * useItem spends one. The full-screen ads and the count are used on the calling thread, while
 * banner changes are posted to the UI thread.
 */
package org.cocos2dx.javascript;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adnetwork.BannerView;
import com.adnetwork.FullScreenAd;
import com.brivirix.psnative.PSNative;
import com.brivirix.psnative.SdkGDUtil;
import com.brivirix.psnative.SdkHKUtil;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity. It hands itself to the JS bridges and answers their ad and tile-change
 * card calls, which come from the GL thread.
 */
public class AppActivity extends Cocos2dxActivity {
    public static AppActivity app;

    private final FullScreenAd interstitial = new FullScreenAd(false);
    private final FullScreenAd rewarded = new FullScreenAd(true);
    private BannerView banner;
    /**
     * Is 1 only when the latest showRewardedAd earned its reward, and is reset to 0 at the start
     * of each call.
     */
    private int rewardedOk;
    private SharedPreferences items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        PSNative.init(this);
        SdkGDUtil.init(this);
        SdkHKUtil.init(this);
        items = getSharedPreferences("items", MODE_PRIVATE);
        // Each ad is loaded once here. Nothing in this class reloads the interstitial, so after
        // one successful showInterstitial every later call returns 0.
        interstitial.load();
        rewarded.load();
        banner = new BannerView(this);
        banner.load();
        addContentView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    protected void onResume() {
        super.onResume();
        PSNative.runCallBack();
    }

    public int showInterstitial() {
        // A null listener is fine because an interstitial never calls it. The first call gives 1
        // and "shown"; the second gives 0 and "not loaded".
        int code = interstitial.show(null) ? 1 : 0;
        SdkHKUtil.onShowCpCallback(code, code == 1 ? "shown" : "not loaded");
        return code;
    }

    public int reLoadRewarded() {
        rewarded.load();
        return 1;
    }

    /**
     * from is the game that asked: 1 for SdkHKUtil, 2 for SdkGDUtil. Its util answers with the
     * type as the message.
     */
    public int showRewardedAd(int type, int from) {
        rewardedOk = 0;
        // The listener runs inside show, so the reward flag and the extra card are in place before
        // the callback below answers. With 0 cards, a shown ad leaves a count of 1.
        int code = rewarded.show(() -> {
            rewardedOk = 1;
            items.edit().putInt("count", getItemCount() + 1).apply();
        }) ? 1 : 0;
        // Any from other than 1 is answered through SdkGDUtil.
        if (from == 1) {
            SdkHKUtil.onRewardedAdCallback(code, String.valueOf(type));
        } else {
            SdkGDUtil.onRewardedAdCallback(code, String.valueOf(type));
        }
        return code;
    }

    public int getRewardedAdOk() {
        return rewardedOk;
    }

    public void reloadBanner() {
        // The banner is a view, so its changes are posted to the UI thread and take effect after
        // this method returns.
        runOnUiThread(() -> banner.load());
    }

    public void setAdViewVisibility(boolean visible) {
        runOnUiThread(() -> banner.setVisibility(visible ? View.VISIBLE : View.GONE));
    }

    public int useItem() {
        int count = getItemCount();
        // The count never goes below zero: with none left, nothing is written and 0 is returned.
        if (count <= 0) {
            return 0;
        }
        items.edit().putInt("count", count - 1).apply();
        return 1;
    }

    public int getItemCount() {
        return items.getInt("count", 0);
    }
}
