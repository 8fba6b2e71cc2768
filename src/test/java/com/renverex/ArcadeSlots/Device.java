/*
 * Every step returns the Device, so a test reads as one chain of input and waiting. Touches and
 * keys go straight to the Activity and only land in bb_input. The game acts on them at the next
 * frame's update, which is why each press is followed by frames.
 */
package com.renverex.ArcadeSlots;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

// The device's part under Robolectric: a fresh process starts MainActivity, the looper's clock runs
// its loop, each frame is drawn into a bitmap, and taps and keys arrive as the system sends them.
class Device {
    final ActivityController<MainActivity> controller;
    final MainActivity activity;
    bb__MyApp app;
    Bitmap screen;

    Device() {
        // Static state starts as a new process has it.
        bb_.bb__jscrw = bb_.bb__rawscrw;
        bb_.bb__jscrh = bb_.bb__rawscrh;
        java.util.Arrays.fill(bb_input.touchDown, false);
        java.util.Arrays.fill(bb_input.keyDown, false);
        bb_input.chars.clear();
        bb_input.joyX = bb_input.joyY = bb_input.accelX = bb_input.accelY = 0;
        // setup runs create, start and resume, which posts the first tick.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        app = activity.app;
    }

    Device frames(int count) {
        for (int i = 0; i < count; i++) {
            // Moves the looper's clock forward one tick interval, 16 ms at 60, running the tick
            // that falls due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000 / bb_app.updateRate));
            draw();
        }
        return this;
    }

    // Runs frames until the game reaches the mode, at most a minute of them.
    Device until(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 3600 && !done.getAsBoolean(); i++) {
            frames(1);
        }
        return this;
    }

    void draw() {
        int width = activity.view.getWidth();
        int height = activity.view.getHeight();
        // A new bitmap is made only when the view's size changes, as after a rotation.
        if (screen == null || screen.getWidth() != width || screen.getHeight() != height) {
            screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        // view.draw reaches onDraw, which renders only once the app is created.
        activity.view.draw(new Canvas(screen));
    }

    Device touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        activity.dispatchTouchEvent(event);
        // Recycled at once, because bb_input has already copied the coordinates and pointer ids
        // out of it.
        event.recycle();
        return this;
    }

    // A finger down for two frames, then up, at device pixels.
    Device tap(float x, float y) {
        return touch(MotionEvent.ACTION_DOWN, x, y).frames(2).touch(MotionEvent.ACTION_UP, x, y).frames(2);
    }

    // Taps at a point on the game's logical screen.
    Device tapLogical(float x, float y) {
        return tap(x * app.f_scaleX, y * app.f_scaleY);
    }

    Device key(int keyCode) {
        // Two frames pass between down and up, so updates run while the key is held.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        frames(2);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        return frames(2);
    }

    void savePng(String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Writes the last frame drawn; screen stays null until draw has run once.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
