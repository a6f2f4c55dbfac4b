/*
 * Drives each game engine through its static calls in the order the game makes them. It reads
 * getGameInfo as a comma list and checks the slots named above. saveGame, then newRound, then
 * loadGame must bring back the saved round and record.
 */
package com.brivirix.psnative;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The JS calls into both engines as the game makes them, through the native stand-in. Game info
 * slots: [0] mode, [1..9] speed by type, [10..41] rules, [50..55] exchange, [60] round, [100..]
 * the game record.
 */
@RunWith(RobolectricTestRunner.class)
public class GameEngineTest {
    @Test
    public void hkGameKeepsWhatTheJsHandsIt() {
        // Player ids come back comma-joined, with a trailing comma.
        assertEquals(1, SdkHKUtil.setPlayerId(11, 12, 13, 14));
        assertEquals("11,12,13,14,", SdkHKUtil.getPlayerId());
        assertEquals(1, SdkHKUtil.beinNewGame("ab"));
        SdkHKUtil.setRule(2, 7);
        SdkHKUtil.setSpeed(3, 9);
        SdkHKUtil.setSpeed(1, 4);
        SdkHKUtil.setGameMode(5);
        SdkHKUtil.setHuanItem(0, 1, 2, 3, 4, 5);
        SdkHKUtil.doPlayMj(17, 1);
        SdkHKUtil.doChooseAction(6, 17, 18);
        // Ten values: the last choice's three, then the last play's two, then zeros.
        assertEquals("6,17,18,17,1,0,0,0,0,0,", SdkHKUtil.getPlayerActions());
        assertEquals(1, SdkHKUtil.beginOnTimer());
        String[] info = SdkHKUtil.getGameInfo().split(",");
        assertEquals(2000, info.length);
        // In this engine setSpeed(1, 4) lands in slot 1 and setSpeed(3, 9) in slot 2. Slot 3 stays
        // 0.
        assertEquals("5,4,9,0", String.join(",", info[0], info[1], info[2], info[3]));
        // Rule n sits in slot 10 + n, so setRule(2, 7) puts 7 in slot 12.
        assertEquals("7", info[12]);
        // setHuanItem's six values fill slots 50 to 55 in order.
        assertEquals("0,1,2,3,4,5", String.join(",", java.util.Arrays.copyOfRange(info, 50, 56)));
        assertEquals("1,97,98", String.join(",", info[60], info[100], info[101]));

        assertEquals(1, SdkHKUtil.saveGame());
        assertEquals(1, SdkHKUtil.haveSave());
        // newRound moves the game to round 2 and rewrites the record, so the load below has
        // something to undo.
        assertEquals(1, SdkHKUtil.newRound("c"));
        info = SdkHKUtil.getGameInfo().split(",");
        assertEquals("2,99,0", String.join(",", info[60], info[100], info[101]));
        assertEquals(1, SdkHKUtil.loadGame());
        info = SdkHKUtil.getGameInfo().split(",");
        // loadGame restores round 1 and the record 97,98 that saveGame captured.
        assertEquals("1,97,98", String.join(",", info[60], info[100], info[101]));

        // In this state both hu checks are 0 and both ting strings are empty.
        assertEquals(0, SdkHKUtil.getCanHuDrawCard() + SdkHKUtil.getCanHuCard());
        assertEquals("", SdkHKUtil.getTingMj() + SdkHKUtil.getTingFanNum(1, 0));
    }

    @Test
    public void gdGameKeepsWhatTheJsHandsIt() {
        assertEquals(1, SdkGDUtil.beinNewGame("x"));
        SdkGDUtil.setSpeed(3, 9);
        SdkGDUtil.setRule(0, 2);
        SdkGDUtil.doPlayMj(21, 0);
        SdkGDUtil.setPlayerId(1, 2, 3, 4);
        String[] info = SdkGDUtil.getGameInfo().split(",");
        // This engine keeps setSpeed(3, 9) in slot 3 and rule 0 in slot 10. Its record starts at
        // 120 without any timer call.
        assertEquals("9,2,120", String.join(",", info[3], info[10], info[100]));
        // Here the played tile is the fourth value of the ten.
        assertEquals("0,0,0,21,0,0,0,0,0,0,", SdkGDUtil.getPlayerActions());
        assertEquals("1,2,3,4,", SdkGDUtil.getPlayerId());
        assertEquals(1, SdkGDUtil.saveGame());
        assertEquals(1, SdkGDUtil.newRound("y"));
        assertEquals(1, SdkGDUtil.loadGame());
        // The record value survives the same save, new round and load sequence.
        assertEquals("120", SdkGDUtil.getGameInfo().split(",")[100]);
    }
}
