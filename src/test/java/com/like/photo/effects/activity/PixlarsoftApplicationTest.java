/*
 * Checks the application object Robolectric builds from the manifest, and the three static memory
 * flags its onCreate sets from the device memory class. tiers sets the memory class on the shadow
 * ActivityManager, runs onCreate again and reads the flags back as one string.
 */
package com.like.photo.effects.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The manifest's application is PixlarsoftApplication; its onCreate sets the app context that ImageConfig
 * reads and the memory tiers.
 */
@RunWith(RobolectricTestRunner.class)
public class PixlarsoftApplicationTest {

    private static String tiers(PixlarsoftApplication app, int memoryClass) {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setMemoryClass(memoryClass);
        app.onCreate();
        return PixlarsoftApplication.lowMemory + " " + PixlarsoftApplication.mediumMemory + " "
                + PixlarsoftApplication.highMemory;
    }

    @Test
    public void startUpSetsAppContextAndMemoryTiers() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PixlarsoftApplication);
        PixlarsoftApplication app = (PixlarsoftApplication) RuntimeEnvironment.getApplication();
        assertSame(app, PixlarsoftApplication.getAppContext());

        // A memory class of 32 sets only the low flag, 64 only the high flag and 33 only the
        // medium flag.
        assertEquals("true false false", tiers(app, 32));
        assertEquals("false false true", tiers(app, 64));
        assertEquals("false true false", tiers(app, 33));
        // The flags are static and the last call left mediumMemory true, so it is set back for
        // tests that run later in the same process.
        PixlarsoftApplication.mediumMemory = false;
    }
}
