/*
 * Runs the game inside one Android Activity. A Runnable on the main looper reposts itself at
 * bb_app.updateRate, calls m_OnCreate once the view is laid out, and then runs m_OnUpdate and a
 * redraw on each tick, while onDraw hands its Canvas to m_OnRender. Touch, key, stick and tilt
 * callbacks only store values in bb_input, which the next update reads. Input and ticks both run
 * on the main thread, so they never overlap.
 */
package com.renverex.ArcadeSlots;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

// The start: one full-screen game view, the update loop, and the device's input handed to bb_input.
public class MainActivity extends Activity implements SensorEventListener {
    final Handler handler = new Handler(Looper.getMainLooper());
    bb__MyApp app;
    View view;
    boolean created;
    boolean suspended;

    final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // m_OnCreate reads the device size, so it waits until the view has one.
            if (!created && view.getWidth() > 0) {
                created = true;
                app.m_OnCreate();
            }
            if (created) {
                app.m_OnUpdate();
                // Hits are cleared only after m_OnUpdate has read them, so each press counts in
                // one update.
                bb_input.mouseHits = 0;
                view.invalidate();
            }
            // The interval is in whole milliseconds: 60 gives 16 ms, about 62 ticks a second. The
            // loop also keeps running while paused, at whatever rate updateRate then holds.
            handler.postDelayed(this, 1000 / bb_app.updateRate);
        }
    };

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        bb_app.activity = this;
        view = new View(this) {
            @Override
            protected void onDraw(Canvas canvas) {
                if (created) {
                    // The Canvas is valid only inside onDraw, so it is published for the render
                    // and cleared afterwards; bb_graphics drawing outside m_OnRender finds it
                    // null.
                    bb_graphics.canvas = canvas;
                    app.m_OnRender();
                    bb_graphics.canvas = null;
                }
            }
        };
        view.setFocusableInTouchMode(true);
        bb_graphics.view = view;
        setContentView(view);
        app = new bb__MyApp().g_new();
        handler.post(tick);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
        suspended = true;
        if (created) {
            app.m_OnSuspend();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SensorManager sensors = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensors.registerListener(this, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
        // suspended is set only in onPause, so the first onResume after launch skips m_OnResume.
        if (suspended && created) {
            app.m_OnResume();
        }
        suspended = false;
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        bb_input.touch(event);
        // All touches are consumed here, so the view's own touch handling never runs.
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Keys that bb_input does not map fall through to the Activity's default handling.
        return bb_input.key(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        if (!event.isFromSource(InputDevice.SOURCE_JOYSTICK)) {
            return super.dispatchGenericMotionEvent(event);
        }
        bb_input.joyX = event.getAxisValue(MotionEvent.AXIS_X);
        bb_input.joyY = event.getAxisValue(MotionEvent.AXIS_Y);
        return true;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The readings become units of g: half of GRAVITY_EARTH becomes 0.5.
        bb_input.accelX = event.values[0] / SensorManager.GRAVITY_EARTH;
        bb_input.accelY = event.values[1] / SensorManager.GRAVITY_EARTH;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
