package com.like.photo.effects.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.like.photo.effects.TestPictures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 11 rule: a loaded picture is turned by its orientation and its longer side capped at the size limit.
 */
@RunWith(RobolectricTestRunner.class)
public class BitmapLoaderTest {

    @Test
    public void rotateAndScale() {
        // A quarter turn clockwise puts the red left half on top and swaps the sides.
        Bitmap turned = BitmapLoader.rotateAndScale(TestPictures.make(40, 30), 90, 800);
        assertEquals(30, turned.getWidth());
        assertEquals(40, turned.getHeight());
        assertEquals(Color.RED, turned.getPixel(15, 5));
        assertEquals(Color.BLUE, turned.getPixel(15, 35));

        Bitmap large = TestPictures.make(300, 200);
        Bitmap wide = BitmapLoader.rotateAndScale(large, 0, 100);
        assertEquals(100, wide.getWidth());
        assertEquals(66, wide.getHeight());
        assertTrue(large.isRecycled());
        Bitmap tall = BitmapLoader.rotateAndScale(TestPictures.make(200, 300), -1, 100);
        assertEquals(66, tall.getWidth());
        assertEquals(100, tall.getHeight());
    }
}
