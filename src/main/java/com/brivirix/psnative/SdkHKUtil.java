/*
 * Static bridge from the game's JavaScript to native code for the HK ruleset, mirroring SdkGDUtil
 * but backed by HkGameEngine. init stores the AppActivity that the ad and item methods call into,
 * so it must come first; gameplay, save and query methods forward to HkGameEngine statics and hand
 * back their results untouched. Callbacks into JavaScript are composed as script text and posted
 * to the GL thread.
 */
package com.brivirix.psnative;

import android.util.Log;

import com.raldebex.hkmj.HkGameEngine;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class SdkHKUtil {
    /**
     * Held statically after init; a call to any ad or item method before init throws
     * NullPointerException.
     */
    public static AppActivity appActivity;

    public static void init(AppActivity activity) {
        appActivity = activity;
    }

    /**
     * 在GL线程中执行JS脚本
     */
    public static void callJavaScript(final String script) {
        // evalString runs later on the GL thread, not on the caller's thread.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }
    /**
     * 显示插屏广告回调
     */
    public static void onShowCpCallback(int code, String msg) {
        callJavaScript("global.JniHelper.onShowCpCallback('"+String.valueOf(code)+"','"+msg+"')");
    }
    /**
     * 显示视频广告回调
     */
    public static void onRewardedAdCallback(int code, String msg) {
        // With code 1 and msg done the evaluated script is
        // global.JniHelper.onRewardedAdCallback('1','done'); both values arrive in JavaScript as
        // strings.
        callJavaScript("global.JniHelper.onRewardedAdCallback('"+String.valueOf(code)+"','"+msg+"')");
    }
    /**
     * 显示插屏广告
     */
    public static int showInterstitial() {
        return appActivity.showInterstitial();
    }
    /**
     * 预加载视频广告
     */
    public static int reLoadRewarded() {
        return appActivity.reLoadRewarded();
    }
    /**
     * 显示视频广告
     */
    public static int showRewardedAd(int type) {
        // The fixed second argument is 1, where SdkGDUtil passes 2.
        return appActivity.showRewardedAd(type,1);
    }
    /**
     * 视频广告是否播放完成
     */
    public static int getRewardedAdOk() {
        return appActivity.getRewardedAdOk();
    }
    /**
     * 重新加载Banner广告
     */
    public static int reloadBanner() {
        Log.v("123","reloadBanner");
        appActivity.reloadBanner();
        // The reported 1 does not depend on the reload outcome.
        return 1;
    }
    /**
     * 设置Banner广告是否显示
     */
    public static int setAdViewVisibility(int type) {
        // Passes true for type 1 and false for any other type; always returns 1.
        appActivity.setAdViewVisibility(type==1);
        return 1;
    }
    /**
     * 使用换牌卡
     */
    public static int useItem() {
        return appActivity.useItem();
    }
    /**
     * 获取换牌卡数量
     */
    public static int getItemCount() {
        return appActivity.getItemCount();
    }

    /**
     Game Saving
     **/

    /**
     * 加载游戏
     */
    public static int loadGame() {
        return HkGameEngine.loadSavedGame();
    }

    /**
     * 是否有存档
     */
    public static int haveSave() {
        Log.v("123",  "dana hkgame havesave");
        // The save check, load and save all go through HkGameEngine; this class holds no save
        // state.
        return HkGameEngine.hasRecord();
    }

    /**
     * 保存游戏
     */
    public static int saveGame() {
        return HkGameEngine.clearAndSave();
    }

    /**
     Gameplay
     **/

    /**
     * 执行客户端操作
     */
    public static int doChooseAction(int actionValue, int actionUser, int param3) {
        // All three values go to the engine as received; the return is the engine's.
        return HkGameEngine.chooseActionTriple(actionValue, actionUser, param3);
    }

    /**
     * 执行客户端出牌操作
     */
    public static int doPlayMj(int mj_id,int player_id) {
        return HkGameEngine.playTile(mj_id,player_id);
    }

    /**
     * 获取听牌
     */
    public static String getTingMj() {
        Log.v("123",  "GameEngine.getTingMj()");
        return HkGameEngine.tilesString();
    }

    /**
     * 开始定时器
     */
    public static int beginOnTimer() {
        return HkGameEngine.tick();
    }

    /**
     * 获取玩家当前操作
     */
    public static String getPlayerActions() {
        return HkGameEngine.playerActionString();
    }

    /**
     * 获取玩家Id
     */
    public static String getPlayerId() {
        return HkGameEngine.playerIdString();
    }

    public static String getScores() {
        return HkGameEngine.playerScoreString();
    }

    /**
     * 获取游戏信息
     */
    public static String getGameInfo() {
        return HkGameEngine.gameInfoString();
    }
    /**
     * 获得弃牌
     */
    public static String getDropCount() {
        return HkGameEngine.dhCountString();
    }
    /**
     * 设置玩家Id
     */
    public static int setPlayerId(int v,int o,int b,int d) {
        // The four player ints keep their order on the way to the engine.
        return HkGameEngine.setPlayerIdFromInts(v,o,b,d);
    }

    /**
     * 获取玩家是否可胡摸到的牌
     */
    public static int getCanHuDrawCard() {
        return HkGameEngine.queryBehume();
    }

    /**
     * 获取玩家可胡其他牌
     */
    public static int getCanHuCard() {
        return HkGameEngine.queryBehuOther();
    }

    /**
     * 聴牌 番数列表
     */
    public static String getTingFanNum(int val, int flag) {
        return HkGameEngine.fanListString(val, flag);
    }

    /**
     Game Start
     **/

    /**
     * 客户端开始新局
     */
    public static int newRound(String phoneInfo) {
        // phoneInfo goes to the engine unchanged, both here and when starting a new game.
        return HkGameEngine.startPlay(phoneInfo);
    }

    /**
     * 客户端开始新游戏
     */
    public static int beinNewGame(String phoneInfo) {
        return HkGameEngine.startNewGame(phoneInfo);
    }

    /**
     * 设置游戏模式
     */
    public static int setGameMode(int mode) {
        // Unlike SdkGDUtil, the mode is forwarded to the engine and its result returned.
        return HkGameEngine.applyGameMode(mode);
    }

    public static int getChangeFace() {
        return 0;
    }

    /**
     * 获取当前游戏回合
     */
    public static int getCurRound() {
        return 1;
    }

    /**
     * 设置换张
     */
    public static int setHuanItem(int p_s, int p_t, int mj_s, int mj_t, int flag_mj_s, int flag_mj_t) {
        Log.v("123",  "setHuanItem");
        // The six ints are forwarded in order; only a log line is added.
        return HkGameEngine.exchangeItem(p_s, p_t, mj_s, mj_t, flag_mj_s, flag_mj_t);
    }

    /**
     * 设置规则
     */
    public static int setRule(int rule, int val) {
        return HkGameEngine.applyRull(rule, val);
    }

    /**
     * 根据类型设置速度，类型3及以上先减1再传给引擎
     */
    public static int setSpeed(int type, int speed) {
        // Types below 3 pass unchanged; 3 becomes 2 and 4 becomes 3, so types 2 and 3 both reach
        // the engine as 2.
        return HkGameEngine.applySpeed((type>=3)?(type-1):type, speed);
    }
}
