package com.like.photo.effects.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.like.photo.effects.TestPictures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The effects screen's background blur works on a 40% copy, its radius clamped to 0.1..25.
 */
@RunWith(RobolectricTestRunner.class)
public class BlurProcessorTest {

    /** A copy, since BlurProcessor overwrites the same bitmap on every blur. */
    private static Bitmap copy(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    @Test
    public void blursFortyPercentCopyAndClampsRadius() {
        BlurProcessor processor = new BlurProcessor(RuntimeEnvironment.getApplication(), TestPictures.make(200, 150));
        // A negative radius keeps the last one, at first the 14 the constructor sets.
        Bitmap last = copy(processor.blur(-1f));
        assertTrue(last.sameAs(processor.blur(14f)));

        Bitmap blurred = copy(processor.blur(25f));
        assertEquals(80, blurred.getWidth());
        assertEquals(60, blurred.getHeight());
        assertEquals(Color.RED, blurred.getPixel(0, 30));
        int edge = blurred.getPixel(40, 30);
        assertTrue(Color.red(edge) > 50 && Color.blue(edge) > 50);
        assertFalse(blurred.sameAs(last));
        assertTrue(blurred.sameAs(processor.blur(100f)));

        // Zero becomes 0.1, which leaves the picture as it was, and is kept for a later negative radius.
        Bitmap sharp = copy(processor.blur(0f));
        assertEquals(Color.BLUE, sharp.getPixel(40, 30));
        assertTrue(sharp.sameAs(processor.blur(-5f)));
    }
}
