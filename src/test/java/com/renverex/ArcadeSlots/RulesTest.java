/*
 * Checks rules of the game and its runtime on their own: save blocks that are each guarded by a
 * sum, dice and puzzobomb scoring, reel layout, padding and bit flags, image frames, key codes and
 * string helpers. Most tests take the app from a new Device and write reel faces straight into
 * f_Reel. Each reel uses 500 ints, five per stop, and the face for f_ReelAt[reel] is the one a
 * round reads.
 */
package com.renverex.ArcadeSlots;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.InputDevice;
import android.view.KeyEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// The rules that the jobs rest on, where a fault would not already fail a job's test.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {
    // Saves known values, breaks one block's sum in the saved state, and loads it back.
    static bb__MyApp loadWithBrokenSum(int sumIndex) {
        bb__MyApp app = new Device().app;
        app.f_Set[3] = 7;
        app.f_Badge[40] = true;
        app.f_High[0] = 500;
        app.f_High[10] = 300;
        app.m_Save();
        // Splitting with -1 keeps trailing empty fields, so joining the parts back gives the same
        // number of fields.
        String[] values = bb_app.bb_app_LoadState().split("\\|", -1);
        // Adding one to a stored sum is enough to make it disagree with its block.
        values[sumIndex] = String.valueOf(Integer.parseInt(values[sumIndex]) + 1);
        bb_app.bb_app_SaveState(String.join("|", values));
        app.m_Load();
        return app;
    }

    @Test
    public void aBadSumResetsOnlyItsOwnBlock() {
        // The offsets follow the saved layout: a sum at 25, then 8 values and a sum at 34, then 20
        // values and a sum at 55. Breaking the sum at 25 clears only the settings.
        bb__MyApp app = loadWithBrokenSum(25);
        assertEquals(0, app.f_Set[3]);
        // A reset block returns to its defaults, not only to zeros: f_Set[5] comes back as 1.
        assertEquals(1, app.f_Set[5]);
        assertTrue(app.f_Badge[40]);
        assertEquals(500, app.f_High[0]);

        app = loadWithBrokenSum(25 + 1 + 8);
        assertEquals(7, app.f_Set[3]);
        assertFalse(app.f_Badge[40]);
        assertEquals(500, app.f_High[0]);

        app = loadWithBrokenSum(25 + 1 + 8 + 1 + 20);
        assertTrue(app.f_Badge[40]);
        // Only the high-score table whose sum was broken is reset. Table 1 at f_High[10] keeps its
        // 300.
        assertEquals("table 0 is reset", 0, app.f_High[0]);
        assertEquals("table 1 stays", 300, app.f_High[10]);
    }

    @Test
    public void diceScoresTheBestPatternPlusTheFaces() {
        bb__MyApp app = new Device().app;
        Object[][] rounds = {
            {new int[] {2, 3, 4, 5, 6}, "Large Sequence", 40},
            {new int[] {5, 4, 3, 2, 1}, "Large Sequence", 40},
            {new int[] {1, 3, 2, 5, 4}, "Large Seq. Unordered", 25},
            {new int[] {6, 1, 2, 3, 4}, "Small Sequence", 30},
            {new int[] {2, 5, 2, 5, 5}, "Full House", 40},
            {new int[] {4, 4, 1, 4, 4}, "4 of a Kind", 35},
            {new int[] {1, 1, 3, 4, 6}, "NOTHING", 0},
        };
        app.f_Reels = 5;
        for (Object[] round : rounds) {
            int[] faces = (int[]) round[0];
            int total = 0;
            for (int reel = 0; reel < 5; reel++) {
                // Each face is written at the stop its reel currently shows.
                app.f_Reel[reel * 500 + app.f_ReelAt[reel] * 5] = faces[reel];
                total += faces[reel];
            }
            app.f_Score = 0;
            // Stage 2 with no delay lets m_Game_Dice score at once and move to stage 3.
            app.f_GameStage = 2;
            app.f_Delay = 0;
            app.m_Game_Dice();
            assertEquals(round[1], app.f_WinName);
            // For 2,3,4,5,6 the expected score is 40 for the pattern plus 20 for the faces, 60 in
            // all. For "NOTHING" it is 0 plus 15.
            assertEquals((int) round[2] + total, app.f_Score);
            assertEquals(3, app.f_GameStage);
        }
    }

    @Test
    public void puzzobombScoresRunsThreeTimesHigherOnTheMiddleRow() {
        bb__MyApp app = new Device().app;
        app.f_Reels = 6;
        for (int reel = 0; reel < 6; reel++) {
            for (int row = -1; row <= 1; row++) {
                // No two neighbours match, but for the two runs set below.
                app.f_Reel[reel * 500 + (app.f_ReelAt[reel] + row + 100) % 100 * 5] = (reel + 3 * (row + 1)) % 8 + 1;
            }
        }
        for (int reel = 4; reel <= 5; reel++) {
            // Reels 4 and 5 get face 2 on the top row, giving the pair that ends that row.
            app.f_Reel[reel * 500 + (app.f_ReelAt[reel] + 99) % 100 * 5] = 2;
        }
        for (int reel = 1; reel <= 3; reel++) {
            // Reels 1 to 3 get face 5 on the middle row, giving the run of three.
            app.f_Reel[reel * 500 + app.f_ReelAt[reel] * 5] = 5;
        }
        app.f_Lives = 3;
        app.f_GameStage = 2;
        // The 200-frame cap stops the test if the round never returns to stage 0.
        for (int frame = 0; frame < 200 && app.f_GameStage != 0; frame++) {
            app.m_Game_Puzzobomb();
        }
        assertEquals("a pair ending the top row scores 2*2*5, three on the middle row 3*3*15", 20 + 135, app.f_Score);
        assertEquals("the round costs a life", 2, app.f_Lives);
        // The second int of a stop in the matched middle-row run becomes 32, while reel 0, which
        // is outside the run, keeps 0.
        assertEquals(32, app.f_Reel[2 * 500 + app.f_ReelAt[2] * 5 + 1]);
        assertEquals(0, app.f_Reel[0 * 500 + app.f_ReelAt[0] * 5 + 1]);
    }

    @Test
    public void putReelsLaysOutTheGivenCountOfEachSymbol() {
        bb__MyApp app = new Device().app;
        // The counts sum to 100, one for each stop, and every one of the 16 tracks must hold
        // exactly those counts.
        app.m_PutReels(50, 10, 10, 15, 5, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        for (int track = 0; track < 16; track++) {
            int[] counts = new int[17];
            for (int stop = 0; stop < 100; stop++) {
                counts[app.f_Reel[track * 500 + stop * 5]]++;
            }
            assertArrayEquals(new int[] {0, 50, 10, 10, 15, 5, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, counts);
        }
        // These counts total only 90. The 10 missing stops are filled with symbol 1, so track 0
        // shows 80 + 10 = 90 ones.
        app.m_PutReels(80, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        int ones = 0;
        for (int stop = 0; stop < 100; stop++) {
            ones += app.f_Reel[stop * 5] == 1 ? 1 : 0;
        }
        assertEquals("a short set is padded with symbol 1", 90, ones);
    }

    @Test
    public void paddedNumbersAndFlags() {
        bb__MyApp app = new bb__MyApp();
        // m_rstr keeps the rightmost digits, so 123456 at width 5 becomes "23456".
        assertEquals("00042", app.m_rstr(42, 5, "0"));
        assertEquals("23456", app.m_rstr(123456, 5, "0"));
        assertEquals("       7", app.m_rstr(7, 8, " "));
        // Flag n stands for the value 2^(n-1): setting flag 3 on 0 gives 4, and clearing flag 2 on
        // 7 gives 5. On 6, flag 3 is set and flag 1 is clear.
        assertEquals(4, app.m_SetFlag(0, 3, 1));
        assertEquals(5, app.m_SetFlag(7, 2, 0));
        assertEquals(1, app.m_GetFlag(6, 3));
        assertEquals(0, app.m_GetFlag(6, 1));
    }

    @Test
    public void runtimeCutsFramesMapsKeysAndSplitsText() {
        bb_graphics_Image image = new bb_graphics_Image(Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888), 16, 16, 1);
        // A 64x32 bitmap holds four 16x16 frames per row, so frame 5 is row 1, column 1. handleX
        // is half the frame width.
        assertEquals("left to right, then the next row", new Rect(16, 16, 32, 32), image.frame(5));
        assertEquals(8, image.handleX, 0);

        // Android key codes map to other codes: A gives 65, BACK 27 and DPAD_UP 38. The same up
        // key from a gamepad gives 265, and BUTTON_START gives 263.
        assertEquals(65, bb_input.code(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertEquals(27, bb_input.code(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(38, bb_input.code(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP)));
        KeyEvent pad = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP, 0, 0, 0, 0, 0, InputDevice.SOURCE_GAMEPAD);
        assertEquals(265, bb_input.code(pad));
        assertEquals(263, bb_input.code(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_START)));

        // split keeps a trailing empty field, and an empty string gives one empty element. slice
        // with a negative start counts from the end and stops at the start of the string.
        assertArrayEquals(new String[] {"1", "2", ""}, bb_std_lang.split("1|2|", "|"));
        assertArrayEquals(new String[] {""}, bb_std_lang.split("", "|"));
        assertEquals("ef", bb_std_lang.slice("abcdef", -2));
        assertEquals("ab", bb_std_lang.slice("ab", -5));
    }
}
