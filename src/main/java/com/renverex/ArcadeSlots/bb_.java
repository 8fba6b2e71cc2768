/*
 * Mutable statics shared by every class; a value set here, as the tests do with the control flags,
 * stays until it is changed again.
 */
package com.renverex.ArcadeSlots;

// The game's globals: the design screen, the logical screen derived from it each frame, and the build options.
class bb_ {
    static float bb__rawscrw = 480;
    static float bb__rawscrh = 480;
    static float bb__jscrw = 480;
    static float bb__jscrh = 480;
    static float bb__Friction = 0.01f;
    static int bb__HasMusic = 0;
    static int bb__DebugMode = 0;
    static int bb__iCadeControls = 0;
    static int bb__OnScreenControls = 0;
    static int bb__AccelerometerControls = 0;
}
