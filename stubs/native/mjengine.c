/*
 * Stand-in for the native mahjong engines (libhkmj.so and libgdmj.so are not available here).
 * Built once per engine with -DENGINE=HkGameEngine or -DENGINE=GdGameEngine, so each library holds
 * its own state. It plays no mahjong: it keeps what it is handed and hands it back through the
 * getters; the rule questions (can-hu, ting, fan, scores, discards) are answered with "none".
 *
 * getgameinfo fills: [0] game mode, [1..9] speed by type, [10..41] rules by flag, [50..55] the last
 * tile exchange, [60] the round, [61] timer ticks, [100..] the game record.
 */
#include <jni.h>
#include <string.h>

#define NAME3(cls, fn) Java_com_raldebex_hkmj_##cls##_##fn
#define NAME2(cls, fn) NAME3(cls, fn)
#define FN(type, fn) JNIEXPORT type JNICALL NAME2(ENGINE, fn)

#define INFO_SIZE 2000
#define RECORD_AT 100

struct state {
    int started;
    jchar info[INFO_SIZE];
    jchar ids[10];
    jchar tile[2];
    jchar action[3];
};

static struct state game;
static struct state saved;
static int has_saved;

static void take(JNIEnv *env, jcharArray from, jchar *to, jsize max) {
    jsize len = (*env)->GetArrayLength(env, from);
    (*env)->GetCharArrayRegion(env, from, 0, len < max ? len : max, to);
}

static void give(JNIEnv *env, jcharArray to, const jchar *from, jsize len) {
    jsize max = (*env)->GetArrayLength(env, to);
    (*env)->SetCharArrayRegion(env, to, 0, len < max ? len : max, from);
}

static jint start(JNIEnv *env, jcharArray record) {
    memset(game.info + RECORD_AT, 0, sizeof(jchar) * (INFO_SIZE - RECORD_AT));
    take(env, record, game.info + RECORD_AT, INFO_SIZE - RECORD_AT);
    game.started = 1;
    game.info[60]++;
    return 1;
}

FN(jint, newgame)(JNIEnv *env, jclass cls, jcharArray record) {
    game.info[60] = game.info[61] = 0;
    return start(env, record);
}

FN(jint, newplay)(JNIEnv *env, jclass cls, jcharArray record) { return start(env, record); }

FN(jint, ontimer)(JNIEnv *env, jclass cls) { return game.started ? ++game.info[61] : 0; }

FN(jint, playmj)(JNIEnv *env, jclass cls, jcharArray buf) {
    take(env, buf, game.tile, 2);
    return 1;
}

FN(jint, chooseaction)(JNIEnv *env, jclass cls, jcharArray buf) {
    take(env, buf, game.action, 3);
    return 1;
}

/* The last action (type, tile1, tile2), then the last tile played (tile, tag). */
FN(jint, getplayeraction)(JNIEnv *env, jclass cls, jcharArray buf) {
    jchar out[5] = {game.action[0], game.action[1], game.action[2], game.tile[0], game.tile[1]};
    give(env, buf, out, 5);
    return 1;
}

FN(jint, setplayerid)(JNIEnv *env, jclass cls, jcharArray ids) {
    take(env, ids, game.ids, 10);
    return 1;
}

FN(jint, getplayerid)(JNIEnv *env, jclass cls, jcharArray buf) {
    give(env, buf, game.ids, 10);
    return 1;
}

FN(jint, getgameinfo)(JNIEnv *env, jclass cls, jcharArray buf) {
    if (!game.started) {
        return 0;
    }
    give(env, buf, game.info, INFO_SIZE);
    return 1;
}

FN(jint, setgamemode)(JNIEnv *env, jclass cls, jint mode) {
    game.info[0] = (jchar) mode;
    return 1;
}

FN(jint, setspeed)(JNIEnv *env, jclass cls, jint type, jint speed) {
    if (type < 1 || type > 9) {
        return 0;
    }
    game.info[type] = (jchar) speed;
    return 1;
}

FN(jint, setrull)(JNIEnv *env, jclass cls, jint flag, jint value) {
    if (flag < 0 || flag > 31) {
        return 0;
    }
    game.info[10 + flag] = (jchar) value;
    return 1;
}

FN(jint, huanpaiitemnew)(JNIEnv *env, jclass cls, jint a, jint b, jint c, jint d, jint e, jint f) {
    jchar *x = game.info + 50;
    x[0] = a; x[1] = b; x[2] = c; x[3] = d; x[4] = e; x[5] = f;
    return 1;
}

/* The buffer handed in is not used: the whole game is kept. */
FN(jint, savegame)(JNIEnv *env, jclass cls, jcharArray buf) {
    saved = game;
    has_saved = 1;
    return 1;
}

FN(jint, haverec)(JNIEnv *env, jclass cls) { return has_saved; }

FN(jint, loadgame)(JNIEnv *env, jclass cls) {
    if (has_saved) {
        game = saved;
    }
    return has_saved;
}

/* No mahjong rules: nothing can be won, no tile is waited on, no fan, scores or discards. */
FN(jint, behume)(JNIEnv *env, jclass cls) { return 0; }

FN(jint, behuother)(JNIEnv *env, jclass cls) { return 0; }

FN(jint, gettingmj)(JNIEnv *env, jclass cls, jcharArray buf) { return 0; }

FN(jint, gettingfannum)(JNIEnv *env, jclass cls, jcharArray buf) { return 0; }

FN(jint, getdhcount)(JNIEnv *env, jclass cls, jcharArray buf) { return 0; }

FN(jint, getgamepalyerscore)(JNIEnv *env, jclass cls, jintArray buf) { return 0; }
