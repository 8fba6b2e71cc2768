/*
 * Every hook here does nothing and returns 0; g_new returns the object itself, so a call can
 * follow new directly.
 */
package com.renverex.ArcadeSlots;

// The application that MainActivity drives: one update per tick, one render per drawn frame.
class bb_app_App {
    public bb_app_App g_new() {
        return this;
    }

    public int m_OnCreate() {
        return 0;
    }

    public int m_OnUpdate() {
        return 0;
    }

    public int m_OnRender() {
        return 0;
    }

    public int m_OnSuspend() {
        return 0;
    }

    public int m_OnResume() {
        return 0;
    }
}
