/*
 * Bridges Java callers to the native library hkmj with the same wrapper set as GdGameEngine plus a
 * game-mode setter. Inputs are packed into short char arrays or passed straight through, and query
 * methods let native code fill a fixed-size buffer that is rendered as comma-separated decimal
 * numbers with a trailing comma. With no fields on the Java side, any state carried from one call
 * to the next is held by the native library.
 */
package com.raldebex.hkmj;

import android.util.Log;

public class HkGameEngine {
    static {
        System.loadLibrary("hkmj");
    }

    public static native int behume();

    public static native int behuother();

    public static native int chooseaction(char[] actblok);

    public static native int getdhcount(char[] buf);

    public static native int getgameinfo(char[] buf);

    public static native int getgamepalyerscore(int[] buf);

    public static native int getplayeraction(char[] buf);

    public static native int getplayerid(char[] buf);

    public static native int gettingfannum(char[] resultfan);

    public static native int gettingmj(char[] buf);

    public static native int haverec();

    public static native int huanpaiitemnew(int hp0, int hp1, int hp2, int hp3, int hp4, int hp5);

    public static native int loadgame();

    public static native int newgame(char[] buf);

    public static native int newplay(char[] play);

    public static native int ontimer();

    public static native int playmj(char[] buf);

    public static native int savegame(char[] rec);

    public static native int setgamemode(int mode);

    public static native int setplayerid(char[] ids);

    public static native int setrull(int rl, int bh);

    public static native int setspeed(int fast, int speedup);

    public static int tick() {
        return ontimer();
    }

    public static int startNewGame(String recString) {
        return newgame(recString.toCharArray());
    }

    public static int chooseActionTriple(int type, int tile1, int tile2) {
        char[] payload = new char[3];
        payload[0] = (char) type;
        payload[1] = (char) tile1;
        payload[2] = (char) tile2;
        return chooseaction(payload);
    }

    /**
     * Packs two slots, tile first and zhuohuTag second, each narrowed to its low 16 bits.
     */
    public static int playTile(int tileId, int zhuohuTag) {
        char[] payload = new char[2];
        payload[0] = (char) tileId;
        payload[1] = (char) zhuohuTag;
        return playmj(payload);
    }

    /**
     * Arguments pass through in order, so seat reaches native parameter hp0 and item5 reaches hp5.
     */
    public static int exchangeItem(int seat, int item1, int item2, int chanType, int item4, int item5) {
        return huanpaiitemnew(seat, item1, item2, chanType, item4, item5);
    }

    public static int loadSavedGame() {
        return loadgame();
    }

    /**
     * Passes savegame a ten-slot record with every slot zero.
     */
    public static int clearAndSave() {
        char[] empty = new char[10];
        for (int i = 0; i < 10; i++) {
            empty[i] = 0;
        }
        return savegame(empty);
    }

    public static int hasRecord() {
        return haverec();
    }

    public static int queryBehume() {
        return behume();
    }

    public static int queryBehuOther() {
        return behuother();
    }

    public static int applyRull(int what, int value) {
        return setrull(what, value);
    }

    public static int applySpeed(int push, int speed) {
        return setspeed(push, speed);
    }

    public static int startPlay(String recString) {
        return newplay(recString.toCharArray());
    }

    /**
     * Logs the requested mode at verbose level under tag 123 before handing it to native code, and
     * returns the native result unchanged.
     */
    public static int applyGameMode(int mode) {
        Log.v("123", "setGameMode" + mode);
        return setgamemode(mode);
    }

    public static int setPlayerIdFromInts(int p1, int p2, int p3, int p4) {
        char[] arr = new char[10];
        arr[0] = (char) p1;
        arr[1] = (char) p2;
        arr[2] = (char) p3;
        arr[3] = (char) p4;
        return setplayerid(arr);
    }

    public static String gameInfoString() {
        char[] buffer = new char[2000];
        int ret = getgameinfo(buffer);
        String s = "";
        if (ret == 0) {
            return s;
        }
        for (int i = 0; i < 2000; i++) {
            s += ((int) buffer[i]) + ",";
        }
        return s;
    }

    /**
     * All ten slots are rendered whatever the native call returns, since its result is ignored.
     */
    public static String playerActionString() {
        char[] buffer = new char[10];
        getplayeraction(buffer);
        String s = "";
        for (int i = 0; i < 10; i++) {
            s += ((int) buffer[i]) + ",";
        }
        return s;
    }

    /**
     * Returns an empty string when the native result is 0; otherwise it renders all 18 slots and
     * logs that result under tag 123.
     */
    public static String tilesString() {
        char[] buffer = new char[18];
        int ret = gettingmj(buffer);
        String s = "";
        if (ret == 0) {
            return s;
        }
        for (int i = 0; i < 18; i++) {
            s += ((int) buffer[i]) + ",";
        }
        Log.v("123", "===============" + Integer.toString(ret));
        return s;
    }

    /**
     * The rendered output starts at slot 0, so the slots seeded with the two inputs appear in it
     * as whatever the native call left there.
     */
    public static String fanListString(int firstZimo, int firstDianpao) {
        char[] buffer = new char[200];
        buffer[0] = (char) firstZimo;
        buffer[1] = (char) firstDianpao;
        int fanCount = gettingfannum(buffer);
        String s = "";
        if (fanCount == 0) {
            return s;
        }
        // 每个番项占 5 个字符
        for (int i = 0; i < fanCount * 5; i++) {
            s += ((int) buffer[i]) + ",";
        }
        Log.v("123", "===============" + Integer.toString(fanCount) + " " + s);
        return s;
    }

    /**
     * Uses an int array, so values are not narrowed to 16 bits; all 600 slots are rendered and the
     * native result is ignored.
     */
    public static String playerScoreString() {
        int[] scores = new int[600];
        getgamepalyerscore(scores);
        String s = "";
        for (int i = 0; i < 600; i++) {
            s += scores[i] + ",";
        }
        return s;
    }

    /**
     * Renders all 40 slots without checking the native result.
     */
    public static String dhCountString() {
        char[] buffer = new char[40];
        getdhcount(buffer);
        String s = "";
        for (int i = 0; i < 40; i++) {
            s += ((int) buffer[i]) + ",";
        }
        return s;
    }

    /**
     * Renders only the first four of ten slots, matching the four ids setPlayerIdFromInts writes,
     * so for ids 1 to 4 the output is "1,2,3,4,".
     */
    public static String playerIdString() {
        char[] buffer = new char[10];
        getplayerid(buffer);
        String s = "";
        for (int i = 0; i < 4; i++) {
            s += ((int) buffer[i]) + ",";
        }
        return s;
    }
}
