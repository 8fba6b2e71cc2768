/*
 * Math.abs leaves Integer.MIN_VALUE negative, because its positive value does not fit in an int.
 */
package com.renverex.ArcadeSlots;

class bb_math {
    static int bb_math_Abs(int value) {
        return Math.abs(value);
    }

    static float bb_math_Abs2(float value) {
        return Math.abs(value);
    }
}
