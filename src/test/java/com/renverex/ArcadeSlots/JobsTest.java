/*
 * Each test starts a fresh Device, reaches the screen it needs through menu or game, then plays by
 * taps and keys at logical coordinates and waits on the app's own fields with until. Reel outcomes
 * are fixed by writing symbols straight into f_Reel, either before a spin with board and fill or
 * after the reels stop with cell, so scores can be checked as exact sums. Values in f_Set, f_High
 * and the saved state carry over between rounds and, through preferences, across a restart within
 * one test.
 */
package com.renverex.ArcadeSlots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

// One test for each job of the game, played through the running Activity.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobsTest {
    /**
     * The first frame creates the app and starts the loader; once f_J_Loader reaches 0, forty more
     * frames pass before the caller sends any input.
     */
    static Device menu() {
        Device device = new Device();
        device.frames(1).until(() -> device.app.f_J_Loader == 0).frames(40);
        return device;
    }

    // Picks the game with the down key and taps its entry.
    static Device game(int type) {
        Device device = menu();
        bb__MyApp app = device.app;
        // Each down key raises f_GameType by one, as menuSelectsByTapDragAndKeys checks, so the
        // loop ends on the wanted entry; a fresh menu starts at 1.
        while (app.f_GameType < type) {
            device.key(KeyEvent.KEYCODE_DPAD_DOWN);
        }
        // Menu entries stand 108 logical units apart, starting at f_MenuScr, so game 3 is tapped
        // at f_MenuScr + 216.
        device.tapLogical(bb_.bb__jscrw * 0.4f, app.f_MenuScr + (type - 1) * 108);
        // Mode 10 with the loader at 0 is the point where the game screen is running.
        device.until(() -> app.f_GameMode == 10 && app.f_J_Loader == 0).frames(2);
        return device;
    }

    static void fill(bb__MyApp app, int reel, int symbol) {
        // Each reel owns 500 ints of f_Reel, made of 100 cells of 5 ints with the symbol in the
        // first int: reel 2, cell 3 is index 1015.
        for (int cell = 0; cell < 100; cell++) {
            app.f_Reel[reel * 500 + cell * 5] = symbol;
        }
    }

    // Fills each reel with one symbol, reel by reel.
    static void board(bb__MyApp app, int... symbols) {
        for (int reel = 0; reel < symbols.length; reel++) {
            fill(app, reel, symbols[reel]);
        }
    }

    // Sets the cell dy rows from the one on the centre line of a stopped reel.
    static void cell(bb__MyApp app, int reel, int dy, int symbol) {
        // The + 100 keeps the index positive before % 100: at f_ReelAt 0, dy -1 gives cell 99.
        app.f_Reel[reel * 500 + (app.f_ReelAt[reel] + dy + 100) % 100 * 5] = symbol;
    }

    static void spin(Device device, float x) {
        bb__MyApp app = device.app;
        // The first wait lets any earlier motion finish so the tap lands on stopped reels; the
        // second waits until they stop again.
        device.until(() -> app.f_Moving == 0).tapLogical(x, app.f_gy).until(() -> app.f_Moving == 0);
    }

    @Test
    public void startLoadsOneAssetAFrameThenShowsTheMenu() {
        Device device = new Device();
        bb__MyApp app = device.app;
        // One frame in, the menu mode is set and the loader has begun.
        device.frames(1);
        assertEquals(1, app.f_GameMode);
        assertTrue(app.f_J_Loader > 0);
        device.frames(10);
        // After eleven frames the bounds of 5 to 20 allow some slack but still show the loader
        // advancing gradually rather than finishing at once.
        assertTrue("the loader is still running", app.f_J_Loader > 5 && app.f_J_Loader < 20);
        device.until(() -> app.f_J_Loader == 0).frames(1);
        assertEquals(1, app.f_GameMode);
        assertEquals(0, app.f_J_Loader);
    }

    @Test
    public void loaderFillsEveryImageAndSoundSlotAtEachScreenSize() {
        // The empty qualifier is the runner's default density, which is paired with f_J_Retina 1;
        // xhdpi expects 2 and xxhdpi expects 4.
        for (String qualifiers : new String[] {"", "w320dp-h470dp-xhdpi", "w320dp-h470dp-xxhdpi"}) {
            RuntimeEnvironment.setQualifiers(qualifiers);
            Device device = new Device();
            bb__MyApp app = device.app;
            device.frames(1).until(() -> app.f_J_Loader == 0);
            assertEquals(qualifiers.isEmpty() ? 1 : qualifiers.endsWith("xxhdpi") ? 4 : 2, app.f_J_Retina);
            for (int slot : new int[] {1, 5, 10, 80, 90, 92, 93, 94, 95, 96, 97, 98, 99}) {
                assertNotNull("image " + slot, app.f_img[slot]);
            }
            for (int slot : new int[] {1, 2, 3, 11, 12, 13, 14, 15, 16, 17, 18, 19, 95, 98, 99}) {
                assertNotNull("sound " + slot, app.f_sfx[slot]);
            }
            device.controller.pause().stop().destroy();
        }
    }

    @Test
    public void menuSelectsByTapDragAndKeys() {
        Device device = menu();
        bb__MyApp app = device.app;
        assertEquals(1, app.f_GameType);
        float x = bb_.bb__jscrw * 0.4f;
        float centre = bb_.bb__jscrh * 0.65f;
        // Tapping the third entry selects it and scrolls it onto the centre line.
        device.tapLogical(x, app.f_MenuScr + 2 * 108);
        assertEquals(3, app.f_GameType);
        // With the third entry on the centre line, f_MenuScr sits two entries, 216, above it.
        assertEquals(centre - 2 * 108, app.f_MenuScr, 0.01f);
        // Dragging the list up by 72 moves it 108, one entry.
        float scale = app.f_scaleX;
        // The drag is sent in device pixels, scaled by f_scaleX on both axes: down at 300, then
        // six moves of 12 up to 228, 72 in all.
        device.touch(MotionEvent.ACTION_DOWN, 60 * scale, 300 * scale).frames(1);
        for (int step = 1; step <= 6; step++) {
            device.touch(MotionEvent.ACTION_MOVE, 60 * scale, (300 - step * 12) * scale).frames(1);
        }
        device.touch(MotionEvent.ACTION_UP, 60 * scale, 228 * scale).frames(2);
        assertEquals(4, app.f_GameType);
        // Two ups from 4 give 2 and one down gives 3, and none of this leaves the menu.
        device.key(KeyEvent.KEYCODE_DPAD_UP).key(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(2, app.f_GameType);
        device.key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(3, app.f_GameType);
        assertEquals(1, app.f_GameMode);
    }

    @Test
    public void tappingTheSelectedEntryStartsThatGame() {
        Device device = game(2);
        bb__MyApp app = device.app;
        // Choosing game 2 also sets up that game: six reels, three lives, its reel image and its
        // sound set.
        assertEquals(10, app.f_GameMode);
        assertEquals(2, app.f_GameType);
        assertEquals(6, app.f_Reels);
        assertEquals(3, app.f_Lives);
        assertEquals("Reel_Blockman", app.f_ReelImg);
        assertEquals(2, app.f_ReelSFX);
    }

    @Test
    public void soundIconTogglesSoundAndEffectsPlayOnlyWhileOn() {
        Device device = menu();
        bb__MyApp app = device.app;
        // f_Set[5] is the sound switch, and f_LChan moving to another channel is how a played
        // effect shows.
        assertEquals(1, app.f_Set[5]);
        int channel = app.f_LChan;
        device.key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue("a key click plays on the next channel", app.f_LChan != channel);
        // The sound icon sits at x 32, halfway down the logical screen.
        device.tapLogical(32, bb_.bb__jscrh / 2);
        assertEquals(0, app.f_Set[5]);
        channel = app.f_LChan;
        device.key(KeyEvent.KEYCODE_DPAD_DOWN);
        // The key still works with the sound off, moving the type from 2 to 3.
        assertEquals(3, app.f_GameType);
        assertEquals("no effect plays while the sound is off", channel, app.f_LChan);
        device.tapLogical(32, bb_.bb__jscrh / 2);
        assertEquals(1, app.f_Set[5]);
    }

    @Test
    public void creditsBoxOpensFromTheLogoAndClosesOnTapOrBack() {
        Device device = menu();
        bb__MyApp app = device.app;
        // The logo is tapped 70 in from the right edge and 40 down.
        device.tapLogical(bb_.bb__jscrw - 70, 40);
        assertEquals(1, app.f_CreditsOn);
        device.tapLogical(100, 100);
        assertEquals(0, app.f_CreditsOn);
        device.tapLogical(bb_.bb__jscrw - 70, 40);
        assertEquals(1, app.f_CreditsOn);
        device.key(KeyEvent.KEYCODE_BACK);
        assertEquals(0, app.f_CreditsOn);
        assertFalse("back closes the box, not the game", device.activity.isFinishing());
    }

    @Test
    public void backKeyOnTheMenuEndsTheProgram() {
        Device device = menu();
        // With no box open, back finishes the Activity.
        device.key(KeyEvent.KEYCODE_BACK);
        assertTrue(device.activity.isFinishing());
    }

    @Test
    public void platformWalkerClimbsCollectsWinsAndRunsOutOfAir() {
        Device device = game(1);
        bb__MyApp app = device.app;
        // Eight reels of symbol 1, so the spin stops on a plain board.
        board(app, 1, 1, 1, 1, 1, 1, 1, 1);
        spin(device, app.f_gx);
        // A ladder on reel 1 and, one row up, a bonus on reel 3.
        cell(app, 1, 0, 3);
        cell(app, 3, -1, 4);
        // The cells are changed after the reels stop, and the round plays on until f_GameStage
        // returns to 0.
        device.until(() -> app.f_GameStage == 0);
        // The sum is 185, which the second round builds on.
        assertEquals("2 steps, a climb, 7 steps, a bonus and the far side", 10 + 15 + 35 + 25 + 100, app.f_Score);
        assertEquals(3, app.f_Lives);
        // A ladder up into a gap between two walls: the walker turns until its air runs out.
        board(app, 1, 1, 1, 1, 1, 1, 1, 1);
        spin(device, app.f_gx);
        cell(app, 1, 0, 3);
        cell(app, 0, -1, 2);
        cell(app, 2, -1, 2);
        device.until(() -> app.f_GameStage == 0);
        // A total over 185 + 10 + 15 + 1000 means more than a hundred turns at 10 each after the
        // steps and the climb.
        assertTrue("it turns at the walls, 10 a turn", app.f_Score > 185 + 10 + 15 + 10 * 100);
        assertEquals(2, app.f_Lives);
        assertEquals(0, app.f_Air);
    }

    @Test
    public void blockmanScoresEnemiesAfterAPowerUpAndDiesWithoutOne() {
        Device device = game(2);
        bb__MyApp app = device.app;
        // Reels 1 and 3 hold symbols 3 and 4; the expected 120 counts 5 for each reel of 1 and 50
        // for each of those two.
        board(app, 1, 3, 1, 4, 1, 1);
        spin(device, app.f_gx);
        device.until(() -> app.f_GameStage == 0);
        assertEquals(5 + 50 + 5 + 50 + 5 + 5, app.f_Score);
        assertEquals(3, app.f_Lives);
        fill(app, 1, 1);
        spin(device, app.f_gx);
        device.until(() -> app.f_GameStage == 0);
        // With reel 1 back to symbol 1, the round adds only 15, 135 in all, and costs a life.
        assertEquals(120 + 5 + 5 + 5, app.f_Score);
        assertEquals(2, app.f_Lives);
    }

    @Test
    public void spaceLanesDriftStepAndScoreTheFarSide() {
        Device device = game(3);
        bb__MyApp app = device.app;
        board(app, 1, 1, 1, 1, 1, 1, 1, 1);
        // Taps at move are the steps, and the spin is tapped the same distance left of f_gx.
        float move = app.f_gx + app.f_gw / 3.5f;
        spin(device, app.f_gx - app.f_gw / 3.5f);
        device.frames(2);
        assertEquals(2, app.f_GameStage);
        float offset = app.f_ReelOY[0];
        int at = app.f_ReelAt[0];
        // Nine steps of 5 plus 100 for the far side give 145, with 8 frames after each tap.
        for (int step = 0; step < 9; step++) {
            device.tapLogical(move, app.f_gy).frames(8);
        }
        assertTrue("the lanes drift", app.f_ReelOY[0] != offset || app.f_ReelAt[0] != at);
        assertEquals(0, app.f_GameStage);
        assertEquals(9 * 5 + 100, app.f_Score);
        // Lane 0 now holds symbol 2, and one step into it costs a life and ends the round.
        fill(app, 0, 2);
        spin(device, app.f_gx - app.f_gw / 3.5f);
        device.frames(2).tapLogical(move, app.f_gy).frames(8);
        assertEquals("a hit on the first lane", 2, app.f_Lives);
        assertEquals(0, app.f_GameStage);
    }

    @Test
    public void puzzobombNudgesThenScoresRunsOnThreeRows() {
        Device device = game(4);
        bb__MyApp app = device.app;
        // The reels hold 1, 1, 1, 1, 2, 3, and the three nudges move reels 0, 1 and 2 by one cell
        // each.
        board(app, 1, 1, 1, 1, 2, 3);
        spin(device, app.f_gw * 0.25f + app.f_gx);
        assertEquals(3, app.f_Nudges);
        // pitch is one cell in logical units. Reel n's centre is the row's centre moved left by
        // (f_Reels - 1) half-cells: with 6 reels, reel 0 is 2.5 pitches left of f_cx.
        float pitch = app.f_s * app.f_cz;
        for (int nudge = 0; nudge < 3; nudge++) {
            int at = app.f_ReelAt[nudge];
            float x = app.f_cx - (app.f_Reels - 1) * (app.f_cz / 2 * app.f_s) + nudge * pitch;
            // A tap 2.5 cells below the centre steps reel 1 back one cell (99 mod 100), and a tap
            // 2.5 cells above steps the other two forward one.
            device.tapLogical(x, app.f_cy + pitch * (nudge == 1 ? 2.5f : -2.5f) + 2);
            assertEquals(2 - nudge, app.f_Nudges);
            device.until(() -> app.f_Moving == 0);
            assertEquals("one cell up or down", nudge == 1 ? 99 : 1, (app.f_ReelAt[nudge] - at + 100) % 100);
        }
        device.until(() -> app.f_GameStage == 0);
        // The three rows together score 80 + 240 + 80 = 400.
        assertEquals("a run of 4 on the outer rows scores 80, on the middle row 240", 80 + 240 + 80, app.f_Score);
        assertEquals("two long runs add lives up to 5, then the round costs one", 4, app.f_Lives);
    }

    @Test
    public void diceHoldsBetweenSpinsAndScoresPatternsAndFaces() {
        Device device = game(5);
        bb__MyApp app = device.app;
        // Faces 1 to 5 in reel order; after the first spin, f_GameStage is 1.
        board(app, 1, 2, 3, 4, 5);
        spin(device, app.f_gx);
        assertEquals(1, app.f_GameStage);
        // Dice pitch is (32 + f_Gap) * f_cz, so reel 0 is two pitches left of f_cx; the hold tap
        // goes 1.5 pitches below the centre.
        float pitch = (32 + app.f_Gap) * app.f_cz;
        device.tapLogical(app.f_cx - 2 * pitch, app.f_cy + 1.5f * pitch + 2);
        assertEquals(1, app.f_ReelHold[0]);
        device.tapLogical(app.f_gx, app.f_gy);
        // f_ReelGo stays 0 for the held die and rises above 0 for the next one, so only unheld
        // dice roll.
        assertEquals("the held die stays", 0, app.f_ReelGo[0], 0);
        assertTrue(app.f_ReelGo[1] > 0);
        device.until(() -> app.f_GameStage == 3);
        assertEquals("Large Sequence", app.f_WinName);
        // 40 for the pattern plus 15, the sum of faces 1 to 5.
        assertEquals(40 + 15, app.f_Score);
        device.until(() -> app.f_GameStage == 0);
        assertEquals(3, app.f_Lives);
        fill(app, 1, 1);
        fill(app, 3, 6);
        spin(device, app.f_gx);
        spin(device, app.f_gx);
        device.until(() -> app.f_GameStage == 3);
        assertEquals("NOTHING", app.f_WinName);
        device.until(() -> app.f_GameStage == 0);
        // The second round leaves faces 1, 1, 3, 6, 5: no pattern, 16 for the faces, 71 in all,
        // and one life lost.
        assertEquals(55 + 1 + 1 + 3 + 6 + 5, app.f_Score);
        assertEquals(2, app.f_Lives);
    }

    @Test
    public void pauseIconOpensThePanelResumeClosesItAndExitEndsTheGame() {
        Device device = game(1);
        bb__MyApp app = device.app;
        // The pause icon is at 16,16 in logical units, and 20 frames pass before the next tap.
        device.tapLogical(16, 16).frames(20);
        assertEquals(1, app.f_Paused);
        // Resume sits at the panel's centre, half the width across and f_PausedIn down.
        device.tapLogical(bb_.bb__jscrw / 2, app.f_PausedIn).frames(30);
        assertEquals(0, app.f_Paused);
        // Back opens the panel as well.
        device.key(KeyEvent.KEYCODE_BACK).frames(20);
        assertEquals(1, app.f_Paused);
        device.key(KeyEvent.KEYCODE_DPAD_LEFT);
        // Left moves the panel choice to -1, which Enter then takes to end the game.
        assertEquals(-1, app.f_PausedMenu);
        device.key(KeyEvent.KEYCODE_ENTER);
        assertEquals(1, app.f_EndofGame);
        // Ending returns to the menu with the panel shut.
        device.until(() -> app.f_GameMode == 1);
        assertEquals(0, app.f_Paused);
    }

    @Test
    public void gameOverEntersTheScoreInTheTablesAndSavesThem() {
        Device device = game(5);
        bb__MyApp app = device.app;
        // Before any score, m_MyNth returns an empty string.
        assertEquals("a score of 0 makes no table", "", app.m_MyNth());
        // Five sixes over two spins give "Yahtzee!" for 80.
        board(app, 6, 6, 6, 6, 6);
        spin(device, app.f_gx);
        spin(device, app.f_gx);
        device.until(() -> app.f_GameStage == 0);
        assertEquals("Yahtzee!", app.f_WinName);
        assertEquals(80, app.f_Score);
        device.tapLogical(16, 16).frames(20);
        // The tap goes 96 left of and 96 above the resume point after the panel has opened, and
        // m_MyNth then ranks 80 as 1st.
        device.tapLogical(bb_.bb__jscrw / 2 - 96, app.f_PausedIn - 96).frames(30);
        assertEquals("New Highscore, 1st", "1st!", app.m_MyNth());
        device.until(() -> app.f_GameMode == 1).frames(1);
        // The score lands in f_High at 40 and at 90, and the saved string holds both entries side
        // by side between "|" separators.
        assertEquals(80, app.f_High[40]);
        assertEquals(80, app.f_High[90]);
        assertTrue(bb_app.bb_app_LoadState().contains("|80|80|"));
    }

    @Test
    public void savedStateSurvivesARestart() {
        Device device = menu();
        // Turns the sound off; Enter on the menu then leaves f_Set[3] at 45 and sets flag 1 in
        // f_Set[2], as the reload shows.
        device.tapLogical(32, bb_.bb__jscrh / 2);
        device.key(KeyEvent.KEYCODE_ENTER);
        assertEquals("game 1 bought for -45 credits", 45, device.app.f_Set[3]);
        // The pause in this teardown saves the state, and the next menu reads it back from the
        // same preferences.
        device.controller.pause().stop().destroy();
        bb__MyApp app = menu().app;
        assertEquals(0, app.f_Set[5]);
        assertEquals(45, app.f_Set[3]);
        assertEquals(1, app.m_GetFlag(app.f_Set[2], 1));
    }

    @Test
    public void leavingSavesAndSlowsTheLoopAndAGameComesBackPaused() {
        Device device = game(5);
        // Pausing drops the loop to 5 updates a second and saves a state string of over 100
        // characters.
        device.controller.pause();
        assertEquals(5, bb_app.updateRate);
        assertTrue(bb_app.bb_app_LoadState().length() > 100);
        // Resuming restores 60 and brings the game back with f_Paused set.
        device.controller.resume();
        assertEquals(60, bb_app.updateRate);
        assertEquals(1, device.app.f_Paused);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeLaysTheGameOutSideways() {
        Device device = game(1);
        bb__MyApp app = device.app;
        // In landscape f_Orientation is 1, and the logical width grows while the height stays at
        // the 480 design height.
        assertEquals(1, app.f_Orientation);
        assertTrue(bb_.bb__jscrw > bb_.bb__jscrh);
        assertEquals(bb_.bb__jscrh, bb_.bb__rawscrh, 0.01f);
        // The buttons' x must lie more than four cells right of the reel centre.
        assertTrue("the buttons stand right of the reels", app.f_gx > app.f_cx + 4 * app.f_s * app.f_cz);
        RuntimeEnvironment.setQualifiers("port");
        // configurationChange delivers the portrait configuration, and the same app object then
        // reports orientation 0 and a restarted loader.
        device.controller.configurationChange();
        device.frames(2);
        assertEquals(0, app.f_Orientation);
        assertTrue("a size change reloads the art", app.f_J_Loader > 0);
    }

    @Test
    public void lettersSticksAndGamepadButtonsDriveTheMenu() {
        Device device = menu();
        bb__MyApp app = device.app;
        // Letters act as arrows: S moves the choice from 1 to 2, and W moves it back to 1.
        device.key(KeyEvent.KEYCODE_S);
        assertEquals(2, app.f_GameType);
        device.key(KeyEvent.KEYCODE_W);
        assertEquals(1, app.f_GameType);
        for (float y : new float[] {1, 0}) {
            // A joystick event at y 1 and then at 0 pushes the stick down and lets it go, with two
            // frames after each; MainActivity stores only the axes.
            MotionEvent stick = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, y, 0);
            stick.setSource(android.view.InputDevice.SOURCE_JOYSTICK);
            device.activity.dispatchGenericMotionEvent(stick);
            device.frames(2);
        }
        assertEquals("the stick pushed down", 2, app.f_GameType);
        // A fire key buys the locked game first, then starts it.
        device.key(KeyEvent.KEYCODE_BUTTON_A);
        // The first fire press leaves f_Set[3] at 20 while the mode stays 1.
        assertEquals(20, app.f_Set[3]);
        assertEquals(1, app.f_GameMode);
        device.key(KeyEvent.KEYCODE_SPACE);
        assertEquals(10, app.f_GameMode);
    }

    @Test
    public void controlOptionsFeedTheButtons() {
        try {
            Device device = game(1);
            bb__MyApp app = device.app;
            // The static flags take effect without a restart; the finally block puts them back for
            // later tests.
            bb_.bb__OnScreenControls = 1;
            // A press 32 in and 64 up from the bottom-left lands on the left arrow, stored as
            // f_but[3] = 1 and cleared on release.
            device.touch(MotionEvent.ACTION_DOWN, 32 * app.f_scaleX, (bb_.bb__jscrh - 64) * app.f_scaleY).frames(1);
            assertEquals("the D-pad's left arrow", 1, app.f_but[3]);
            device.touch(MotionEvent.ACTION_UP, 0, 0).frames(2);
            assertEquals(0, app.f_but[3]);

            bb_.bb__AccelerometerControls = 1;
            SensorManager sensors = (SensorManager) device.activity.getSystemService(Context.SENSOR_SERVICE);
            // The sensor is added before pause and resume, so onResume's getDefaultSensor finds it
            // and registers the listener.
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
            device.controller.pause().resume();
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                    .setValues(new float[] {SensorManager.GRAVITY_EARTH / 2, 0, 0}).build());
            device.frames(1);
            // Half of GRAVITY_EARTH on x reaches the game as 0.5.
            assertEquals(0.5f, app.f_J_AX, 0.001f);

            // The game came back paused: now a drag moves the D-pad.
            assertEquals(1, app.f_Paused);
            // The drag goes 4 steps of 9 right and 14 up, 36 and 56 in all, and leaves f_Set[10]
            // at 100 and f_Set[11] at 120.
            device.touch(MotionEvent.ACTION_DOWN, 64 * app.f_scaleX, (bb_.bb__jscrh - 64) * app.f_scaleY).frames(1);
            for (int step = 1; step <= 4; step++) {
                device.touch(MotionEvent.ACTION_MOVE, (64 + 9 * step) * app.f_scaleX, (bb_.bb__jscrh - 64 - 14 * step) * app.f_scaleY).frames(1);
            }
            device.touch(MotionEvent.ACTION_UP, 0, 0).frames(2);
            assertEquals(100, app.f_Set[10], 1);
            assertEquals(120, app.f_Set[11], 1);

            int glyphs = fontSprites(app);
            bb_.bb__DebugMode = 1;
            device.frames(1);
            // At 60 the tick waits 16 ms, about 62.5 frames a second, which shows as the two
            // glyphs of 62.
            assertEquals("the frame rate, 62", glyphs + 2, fontSprites(app));

            bb_.bb__iCadeControls = 1;
            device.key(KeyEvent.KEYCODE_D);
            // f_but[5] is the right button, held as 2 by d and released by c.
            assertEquals("d presses right", 2, app.f_but[5]);
            device.key(KeyEvent.KEYCODE_C);
            assertEquals("c releases it", 0, app.f_but[5]);
        } finally {
            bb_.bb__OnScreenControls = 0;
            bb_.bb__AccelerometerControls = 0;
            bb_.bb__iCadeControls = 0;
            bb_.bb__DebugMode = 0;
        }
    }

    /**
     * Walks f_sprt in records of 15 ints up to f_sprtup and counts those whose first int is
     * f_J_Font.
     */
    static int fontSprites(bb__MyApp app) {
        int count = 0;
        for (int n = 0; n < app.f_sprtup; n += 15) {
            count += app.f_sprt[n] == app.f_J_Font ? 1 : 0;
        }
        return count;
    }
}
