/*
 * Runs the game under Robolectric for a set number of frames, replaying touches and key presses
 * scheduled by system properties, then saves the last frame as a PNG and prints the game's state.
 * Each frame first dispatches every input due at that frame, then advances the device by one
 * frame. Touches and keys share one schedule rule in action, so both are held down for exactly two
 * frames.
 */
package com.renverex.ArcadeSlots;

import android.view.KeyEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

// Starts the game under Robolectric and plays the given input; see the README for its properties.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void run() throws Exception {
        // The qualifiers are set before the Device is built, so the device is created under them.
        RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers", ""));
        Device device = new Device();
        int frames = Integer.getInteger("frames", 90);
        // An empty property splits to a single empty string, which action rejects because it has
        // no "@".
        String[] taps = System.getProperty("taps", "").split(";");
        String[] keys = System.getProperty("keys", "").split(";");
        for (int frame = 0; frame < frames; frame++) {
            for (String tap : taps) {
                // x,y@frame holds a finger down at those device pixels for two frames.
                String[] at = tap.split("@");
                // For "100,200@5" this gives a down at frame 5 and an up at frame 7, and nothing
                // on the other frames.
                int action = action(at, frame);
                if (action >= 0) {
                    String[] xy = at[0].split(",");
                    device.touch(action, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
                }
            }
            for (String key : keys) {
                // NAME@frame presses KEYCODE_NAME for two frames.
                String[] at = key.split("@");
                int action = action(at, frame);
                if (action >= 0) {
                    device.activity.dispatchKeyEvent(new KeyEvent(action, KeyEvent.keyCodeFromString("KEYCODE_" + at[0])));
                }
            }
            // Inputs due at a frame are dispatched before that frame is advanced, so the frame
            // already sees them.
            device.frames(1);
        }
        String png = System.getProperty("png", "target/screen.png");
        device.savePng(png);
        // The summary is read after the last frame, so it reflects the final frame saved to the
        // PNG.
        System.out.println("ArcadeSlots: " + frames + " frames, game mode " + device.app.f_GameMode + ", game " + device.app.f_GameType
                + ", score " + device.app.f_Score + ", lives " + device.app.f_Lives + ", screen " + device.screen.getWidth() + "x"
                + device.screen.getHeight() + ", last frame in " + png);
    }

    // For an input given as what@frame: down at that frame, up two frames later, else -1.
    static int action(String[] at, int frame) {
        // An entry with no "@", or with more than one, is skipped. A non-numeric frame after "@"
        // makes parseInt throw and fails the run.
        if (at.length != 2) {
            return -1;
        }
        int start = Integer.parseInt(at[1]);
        // ACTION_DOWN is 0, so the caller's check for a value of at least zero still accepts it.
        // With start 5, frame 5 gives down, frame 7 gives up, and frame 6 gives -1.
        return frame == start ? KeyEvent.ACTION_DOWN : frame == start + 2 ? KeyEvent.ACTION_UP : -1;
    }
}
