package com.renverex.ArcadeSlots;

import android.view.KeyEvent;
import android.view.MotionEvent;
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
        RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers", ""));
        Device device = new Device();
        int frames = Integer.getInteger("frames", 90);
        String[] taps = System.getProperty("taps", "").split(";");
        String[] keys = System.getProperty("keys", "").split(";");
        for (int frame = 0; frame < frames; frame++) {
            for (String tap : taps) {
                // x,y@frame holds a finger down at those device pixels for two frames.
                String[] at = tap.split("@");
                if (at.length == 2 && Integer.parseInt(at[1]) == frame) {
                    String[] xy = at[0].split(",");
                    device.touch(MotionEvent.ACTION_DOWN, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
                }
                if (at.length == 2 && Integer.parseInt(at[1]) + 2 == frame) {
                    device.touch(MotionEvent.ACTION_UP, 0, 0);
                }
            }
            for (String key : keys) {
                // NAME@frame presses KEYCODE_NAME for two frames.
                String[] at = key.split("@");
                int code = at.length == 2 ? KeyEvent.keyCodeFromString("KEYCODE_" + at[0]) : 0;
                if (at.length == 2 && Integer.parseInt(at[1]) == frame) {
                    device.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                }
                if (at.length == 2 && Integer.parseInt(at[1]) + 2 == frame) {
                    device.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                }
            }
            device.frames(1);
        }
        String png = System.getProperty("png", "target/screen.png");
        device.savePng(png);
        System.out.println("ArcadeSlots: " + frames + " frames, game mode " + device.app.f_GameMode + ", game " + device.app.f_GameType
                + ", score " + device.app.f_Score + ", lives " + device.app.f_Lives + ", screen " + device.screen.getWidth() + "x"
                + device.screen.getHeight() + ", last frame in " + png);
    }
}
