/*
 * Bridges Java callers to the native library gdmj through static native methods and public
 * wrappers. The wrappers either pass values straight through, pack ints into small char arrays
 * before a native call, or let the native code fill a fixed-size buffer that is then rendered as
 * comma-separated decimal numbers. The class has no fields, so any state shared between calls
 * lives on the native side.
 */
package com.raldebex.hkmj;

import android.util.Log;

public class GdGameEngine {
    static {
        System.loadLibrary("gdmj");
    }

    public static native int loadgame();

    public static native int newgame(char[] recBuf);

    public static native int newplay(char[] recBuf);

    public static native int ontimer();

    public static native int playmj(char[] buf);

    public static native int chooseaction(char[] buf);

    public static native int behume();

    public static native int behuother();

    public static native int getplayerid(char[] buf);

    public static native int getgameinfo(char[] buf);

    public static native int getplayeraction(char[] buf);

    public static native int gettingmj(char[] buf);

    public static native int getdhcount(char[] buf);

    public static native int getgamepalyerscore(int[] buf);

    public static native int setplayerid(char[] ids);

    public static native int setrull(int flag, int value);

    public static native int setspeed(int push, int speed);

    public static native int gettingfannum(char[] resultfan);

    public static native int huanpaiitemnew(int x1, int y1, int x2, int y2, int x3, int y3);

    public static native int savegame(char[] recBuf);

    public static native int haverec();

    public static int applyRull(int what, int value) {
        return setrull(what, value);
    }

    public static int applySpeed(int push, int speed) {
        return setspeed(push, speed);
    }

    /**
     * toCharArray copies the string one UTF-16 unit per slot, and a null string throws
     * NullPointerException before native code is reached.
     */
    public static int startNewGame(String recString) {
        return newgame(recString.toCharArray());
    }

    public static int startPlay(String recString) {
        return newplay(recString.toCharArray());
    }

    public static int tick() {
        return ontimer();
    }

    /**
     * Each int is narrowed to char, keeping its low 16 bits, so negative values wrap (for example
     * -1 arrives as 65535); the native side gets exactly three slots in the order type, tile1,
     * tile2.
     */
    public static int chooseActionTriple(int type, int tile1, int tile2) {
        char[] payload = new char[3];
        payload[0] = (char) type;
        payload[1] = (char) tile1;
        payload[2] = (char) tile2;
        return chooseaction(payload);
    }

    public static int playTile(int tileId, int zhuohuTag) {
        char[] payload = new char[2];
        payload[0] = (char) tileId;
        payload[1] = (char) zhuohuTag;
        return playmj(payload);
    }

    public static int exchangeItem(int seat, int item1, int item2, int chanType, int item4, int item5) {
        return huanpaiitemnew(seat, item1, item2, chanType, item4, item5);
    }

    public static int loadSavedGame() {
        return loadgame();
    }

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

    /**
     * Only slots 0 to 3 carry ids, and slots 4 to 9 stay zero; playerIdString later reads back
     * those same four positions.
     */
    public static int setPlayerIdFromInts(int p1, int p2, int p3, int p4) {
        char[] arr = new char[10];
        arr[0] = (char) p1;
        arr[1] = (char) p2;
        arr[2] = (char) p3;
        arr[3] = (char) p4;
        return setplayerid(arr);
    }

    /**
     * A native result of 0 yields an empty string; any other result renders all 2000 slots, zeros
     * included, each followed by a comma, so a buffer starting 5, 0 gives "5,0,..." with a
     * trailing comma.
     */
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

    public static String playerActionString() {
        char[] buffer = new char[10];
        getplayeraction(buffer);
        String s = "";
        for (int i = 0; i < 10; i++) {
            s += ((int) buffer[i]) + ",";
        }
        return s;
    }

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
     * Slots 0 and 1 carry the two inputs into the native call, and the returned count then bounds
     * how many slots are read back, starting from slot 0.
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

    public static String playerScoreString() {
        int[] scores = new int[600];
        getgamepalyerscore(scores);
        String s = "";
        for (int i = 0; i < 600; i++) {
            s += scores[i] + ",";
        }
        return s;
    }

    public static String dhCountString() {
        char[] buffer = new char[40];
        getdhcount(buffer);
        String s = "";
        for (int i = 0; i < 40; i++) {
            s += ((int) buffer[i]) + ",";
        }
        return s;
    }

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
