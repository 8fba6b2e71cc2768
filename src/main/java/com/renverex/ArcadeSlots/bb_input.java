/*
 * MainActivity's callbacks write touches, keys, typed characters, stick axes and tilt into these
 * statics as events arrive, and the bb_input_ functions return the stored values to the game's
 * update. Finger 0 doubles as the mouse. code turns Android key codes into the game's own numbers,
 * with gamepad buttons from 256 up, so bb_input_JoyDown(n) reads keyDown[256 + n].
 */
package com.renverex.ArcadeSlots;

import android.content.Context;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import java.util.ArrayDeque;

// Input state fed by MainActivity's events, read by the game during its update.
class bb_input {
    static final int FINGERS = 10;
    static final boolean[] touchDown = new boolean[FINGERS];
    static final float[] touchX = new float[FINGERS];
    static final float[] touchY = new float[FINGERS];
    /**
     * Counts presses of finger 0 since the last update; MainActivity zeroes it after each
     * m_OnUpdate.
     */
    static int mouseHits;
    static final boolean[] keyDown = new boolean[512];
    /**
     * Typed characters wait here in order until bb_input_GetChar takes one per call; it returns 0
     * once the queue is empty.
     */
    static final ArrayDeque<Integer> chars = new ArrayDeque<>();
    static float joyX;
    static float joyY;
    static float accelX;
    static float accelY;

    static float bb_input_MouseX() {
        return touchX[0];
    }

    static float bb_input_MouseY() {
        return touchY[0];
    }

    /**
     * The button is not read: finger 0 answers for every button, here and in bb_input_MouseHit,
     * whose count can exceed 1 after several presses between updates.
     */
    static int bb_input_MouseDown(int button) {
        return touchDown[0] ? 1 : 0;
    }

    static int bb_input_MouseHit(int button) {
        return mouseHits;
    }

    static int bb_input_TouchDown(int finger) {
        return touchDown[finger] ? 1 : 0;
    }

    static float bb_input_TouchX(int finger) {
        return touchX[finger];
    }

    static float bb_input_TouchY(int finger) {
        return touchY[finger];
    }

    static int bb_input_KeyDown(int code) {
        return keyDown[code] ? 1 : 0;
    }

    static int bb_input_JoyDown(int button, int unit) {
        return bb_input_KeyDown(256 + button);
    }

    static float bb_input_JoyX(int index, int unit) {
        return joyX;
    }

    static float bb_input_JoyY(int index, int unit) {
        return joyY;
    }

    static float bb_input_AccelX() {
        return accelX;
    }

    static float bb_input_AccelY() {
        return accelY;
    }

    static int bb_input_GetChar() {
        Integer next = chars.poll();
        return next == null ? 0 : next;
    }

    static void bb_input_EnableKeyboard() {
        // The view takes focus first, because the soft keyboard attaches to the focused view.
        bb_graphics.view.requestFocus();
        keyboard().showSoftInput(bb_graphics.view, 0);
    }

    static void bb_input_DisableKeyboard() {
        keyboard().hideSoftInputFromWindow(bb_graphics.view.getWindowToken(), 0);
    }

    static InputMethodManager keyboard() {
        return (InputMethodManager) bb_app.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    static void touch(MotionEvent event) {
        int action = event.getActionMasked();
        // Every pointer's position is refreshed on every event, moves included; pointer ids of 10
        // and above are dropped.
        for (int i = 0; i < event.getPointerCount(); i++) {
            int finger = event.getPointerId(i);
            if (finger < FINGERS) {
                touchX[finger] = event.getX(i);
                touchY[finger] = event.getY(i);
            }
        }
        // Only the pointer that caused the action changes its down state. A move is neither down
        // nor up, so nothing changes for it.
        int finger = event.getPointerId(event.getActionIndex());
        if (finger < FINGERS && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)) {
            touchDown[finger] = true;
            if (finger == 0) {
                mouseHits++;
            }
        }
        if (finger < FINGERS && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP)) {
            touchDown[finger] = false;
        }
        // A cancelled gesture sends no up events, so every finger is released here.
        if (action == MotionEvent.ACTION_CANCEL) {
            java.util.Arrays.fill(touchDown, false);
        }
    }

    // Returns false for a key that the game does not read.
    static boolean key(KeyEvent event) {
        boolean down = event.getAction() == KeyEvent.ACTION_DOWN;
        // Characters are taken on key down only, so each auto-repeat of a held key adds the
        // character again.
        if (down && event.getUnicodeChar() > 0) {
            chars.add(event.getUnicodeChar());
        }
        int code = code(event);
        if (code == 0) {
            return false;
        }
        // Every action other than down, up included, clears the flag.
        keyDown[code] = down;
        return true;
    }

    static int code(KeyEvent event) {
        int key = event.getKeyCode();
        if (key >= KeyEvent.KEYCODE_A && key <= KeyEvent.KEYCODE_Z) {
            // Letters map to upper-case character codes: KEYCODE_A gives 65 and KEYCODE_S gives
            // 83.
            return 65 + key - KeyEvent.KEYCODE_A;
        }
        // A gamepad's d-pad reads as 264 to 267, a keyboard's arrows as 37 to 40.
        int arrows = event.isFromSource(InputDevice.SOURCE_GAMEPAD) ? 264 : 37;
        switch (key) {
            // Back shares 27 with Escape and, being mapped, is consumed rather than passed on to
            // the Activity.
            case KeyEvent.KEYCODE_DEL: return 8;
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER: return 13;
            case KeyEvent.KEYCODE_SHIFT_LEFT:
            case KeyEvent.KEYCODE_SHIFT_RIGHT: return 16;
            case KeyEvent.KEYCODE_CTRL_LEFT:
            case KeyEvent.KEYCODE_CTRL_RIGHT: return 17;
            case KeyEvent.KEYCODE_ESCAPE:
            case KeyEvent.KEYCODE_BACK: return 27;
            case KeyEvent.KEYCODE_SPACE: return 32;
            case KeyEvent.KEYCODE_DPAD_LEFT: return arrows;
            case KeyEvent.KEYCODE_DPAD_UP: return arrows + 1;
            case KeyEvent.KEYCODE_DPAD_RIGHT: return arrows + 2;
            case KeyEvent.KEYCODE_DPAD_DOWN: return arrows + 3;
            case KeyEvent.KEYCODE_FORWARD_DEL: return 46;
            // Face buttons A, B, X and Y take 256 to 259 and Start takes 263, so
            // bb_input_JoyDown(0) reads A.
            case KeyEvent.KEYCODE_BUTTON_A: return 256;
            case KeyEvent.KEYCODE_BUTTON_B: return 257;
            case KeyEvent.KEYCODE_BUTTON_X: return 258;
            case KeyEvent.KEYCODE_BUTTON_Y: return 259;
            case KeyEvent.KEYCODE_BUTTON_START: return 263;
            default: return 0;
        }
    }
}
