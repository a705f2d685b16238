/*
 * Blurs a 40x30 test picture with RenderScriptBlur and checks the result by pixel reads and the
 * helper's per-channel mean. The size must be kept and pixels beside the middle must change. Each
 * channel's average must stay near half intensity, and radii above 25 must give the same output as
 * 25.
 */
package com.like.photo.effects.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.like.photo.effects.TestPictures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The effects screen's full-size blur keeps the picture's size and average colour, radius up to 25.
 */
@RunWith(RobolectricTestRunner.class)
public class RenderScriptBlurTest {

    /** Average of one channel (16 red, 0 blue) over the whole picture. */
    private static double mean(Bitmap bitmap, int shift) {
        double sum = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int c = bitmap.getPixel(x, y);
                // Shifts the packed ARGB int down and masks one byte, so each pixel adds that
                // channel's value of 0 to 255.
                sum += (c >> shift) & 0xff;
            }
        }
        // Divides by the pixel count, which is 1200 for a 40x30 picture.
        return sum / (bitmap.getWidth() * bitmap.getHeight());
    }

    @Test
    public void blurKeepsSizeAndAverageColourAndClampsRadius() {
        Bitmap picture = TestPictures.make(40, 30);
        RenderScriptBlur blur = new RenderScriptBlur(RuntimeEnvironment.getApplication());
        Bitmap blurred = blur.blur(picture, 25f);
        assertEquals(40, blurred.getWidth());
        assertEquals(30, blurred.getHeight());
        // Pixels on both sides of the vertical midline must change.
        assertNotEquals(picture.getPixel(20, 15), blurred.getPixel(20, 15));
        assertNotEquals(picture.getPixel(19, 15), blurred.getPixel(19, 15));
        // 127.5 is half of 255, allowed to be off by 5.
        assertEquals(127.5, mean(blurred, 16), 5);
        assertEquals(127.5, mean(blurred, 0), 5);
        // A radius of 100 must match 25 while 20 must not, which places the cap at 25.
        assertTrue(blurred.sameAs(blur.blur(picture, 100f)));
        assertFalse(blurred.sameAs(blur.blur(picture, 20f)));
    }
}
