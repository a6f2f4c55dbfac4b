/*
 * Static bridge between the Cocos2d-x game and Android services. init stores the activity plus the
 * telephony and vibrator services in static fields that the other methods read, so it must run
 * first. Clipboard work and delayed callbacks are posted to the main looper, while anything that
 * calls back into JavaScript is handed to the GL thread and evaluated as a script string.
 * runCallBackWOnResume and runCallBack together arm and fire a one-shot delayed callback.
 */
package com.brivirix.psnative;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.ProgressBar;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class PSNative {
    static Cocos2dxActivity mContext;
    static TelephonyManager mTelephonyManager;
    static Vibrator mVibrator;
    static String callbackFunName;
    static Runnable callBackRunnable;
    /**
     * Works as a flag: 1 after runCallBackWOnResume arms a callback, reset to 0 when runCallBack
     * fires it.
     */
    static int callBackRunnableCount;
    static Drawable mAppIcon;
    static ProgressBar mProgressBar;
    static Dialog mIndicatorDialog;

    public static void callJSFun(String functionName, String param) {
        // param is spliced in as raw script text, so callers pass a ready JS literal:
        // callJSFun("f", "\"a\"") evaluates f("a").
        String script = functionName + "(" + param + ")";
        Log.d("callJSFun", script);
        AppActivity.app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    public static void init(Cocos2dxActivity activity) {
        mContext = activity;
        mTelephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        mVibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static boolean parseScheme(String path) {
        // && binds tighter than ||, so the split check applies only above API 23:
        // "platformapi?x=startapp" matches on API 24 and up but not on API 23 or lower, while
        // "platformapi/startapp" matches on any level.
        return path.contains("platformapi/startapp")
                || Build.VERSION.SDK_INT > Build.VERSION_CODES.M && path.contains("platformapi") && path.contains("startapp");
    }

    public static void setAppIcon(Drawable drawable) {
        mAppIcon = drawable;
    }

    public static String getAssertPath(String name) {
        return "res/raw-assets/resources/" + name;
    }

    public static byte[] getAssertData(String assetPath) {
        InputStream inputStream = null;
        AssetManager assetManager = mContext.getAssets();
        // error is advanced before each step so the log names the step that threw.
        String error = "getAsserts file not exist!!";
        try {
            inputStream = assetManager.open(assetPath);
            error = "get file length error!!";
            // The buffer is sized from available() and read into once; any IOException on open or
            // read yields null.
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            error = "file buffer read error!!!";
            inputStream.read(buffer, 0, length);
            return buffer;
        } catch (IOException e) {
            Log.d("PsNative", error);
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    @Deprecated
    public static Context getAppContext(){
        return mContext;
    }

    public static void runCallBack() {
        // Does nothing unless a callback has been armed; clearing the count first makes each
        // arming fire once.
        if (callBackRunnable != null && 0 != callBackRunnableCount) {
            callBackRunnableCount = 0;
            new Handler(mContext.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // callBackRunnable is read when the 1500 ms delay ends, so a callback armed
                    // again in the meantime is the one that runs.
                    PSNative.mContext.runOnGLThread(callBackRunnable);
                }
            }, 1500);
        }
    }

    public static String getManufacturerInfo() {
        return Build.MANUFACTURER;
    }

    public static void runCallBackWOnResume(Runnable callBack) {
        callBackRunnable = callBack;
        callBackRunnableCount = 1;
    }

    public static void runCallBackWithDelay(final Runnable callBack) {
        new Handler(mContext.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                PSNative.mContext.runOnGLThread(callBack);
            }
        }, 1000);
    }

    public static void copyToBoard(final String text) {
        new Handler(mContext.getMainLooper()).post(new Runnable() {
            public void run() {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("text", text));
            }
        });
    }

    public static void getCopyBoardValue(final String cbfun) {
        new Handler(mContext.getMainLooper()).post(new Runnable() {
            public void run() {
                ClipboardManager cm = (ClipboardManager) PSNative.mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = cm.getPrimaryClip();
                // Only the first clip item is read; no clip or a non-text item gives an empty
                // string, so the JS side always receives a string.
                CharSequence text = clip == null ? null : clip.getItemAt(0).getText();
                String copyText = text == null ? "" : text.toString();
                // 剪贴板内容以JS字符串字面量传入，不作为脚本执行
                PSNative.callJSFun(cbfun, JSONObject.quote(copyText));
            }
        });
    }

    public static void exit() {
        // The activity is finished first, then the process is killed outright.
        PSNative.mContext.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
