/*
 * Checks ImageConfig.getMaxImageSize with the "high" setting against a table of memory classes.
 * Each class is set on Robolectric's ActivityManager shadow, reached through the application's
 * context, before the size is read back.
 */
package com.like.photo.effects.bitmap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import com.like.photo.effects.activity.PixlarsoftApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * The picture size limit by the device's memory class (read through the application's context).
 */
@RunWith(RobolectricTestRunner.class)
public class ImageConfigTest {

    @Test
    public void maxImageSizeTiers() {
        ShadowActivityManager manager = shadowOf((ActivityManager) PixlarsoftApplication.getAppContext()
                .getSystemService(Context.ACTIVITY_SERVICE));
        // Each pair is a memory class and its expected size. Classes of 48 and below stay at 800,
        // classes of 160 and above stop at 2000, and 49 and 128 fall in between.
        int[][] cases = {{16, 800}, {48, 800}, {49, 1106}, {128, 1788}, {160, 2000}, {161, 2000}, {512, 2000}};
        for (int[] c : cases) {
            manager.setMemoryClass(c[0]);
            // The class is put in the failure message, so a failing row names its input.
            assertEquals("memory class " + c[0], c[1], ImageConfig.getMaxImageSize("high"));
        }
    }
}
