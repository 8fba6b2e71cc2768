package com.renverex.ArcadeSlots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// One test for each job of the game, played through the running Activity.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobsTest {
    @Test
    public void startLoadsOneAssetAFrameThenShowsTheMenu() {
        Device device = new Device();
        bb__MyApp app = device.app;
        device.frames(1);
        assertEquals(1, app.f_GameMode);
        assertTrue(app.f_J_Loader > 0);
        device.frames(10);
        assertTrue("the loader is still running", app.f_J_Loader > 5 && app.f_J_Loader < 20);
        device.until(() -> app.f_J_Loader == 0).frames(1);
        assertEquals(1, app.f_GameMode);
        assertEquals(0, app.f_J_Loader);
    }
}
