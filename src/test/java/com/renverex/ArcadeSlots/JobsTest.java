package com.renverex.ArcadeSlots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    @Test
    public void loaderFillsEveryImageAndSoundSlotAtEachScreenSize() {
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
}
