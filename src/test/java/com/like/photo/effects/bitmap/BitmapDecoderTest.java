/*
 * Checks BitmapDecoder's two static helpers. calculateInSampleSize is given only outWidth and
 * outHeight, with one limit for both sides. exifToDegrees must map the three rotation tags to
 * their angles and every other value, including transpose, undefined and an unknown 99, to zero.
 */
package com.like.photo.effects.bitmap;

import static org.junit.Assert.assertEquals;

import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The sample size a picture is decoded at, and the EXIF orientation it is turned by.
 */
@RunWith(RobolectricTestRunner.class)
public class BitmapDecoderTest {

    /**
     * Only the bounds are set, as after a bounds-only decode.
     */
    private static int sampleSize(int width, int height, int limit) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = width;
        options.outHeight = height;
        return BitmapDecoder.calculateInSampleSize(options, limit, limit);
    }

    @Test
    public void sampleSizeIsTheLargerRoundedRatio() {
        assertEquals(1, sampleSize(800, 600, 800));
        assertEquals(1, sampleSize(801, 600, 800));
        assertEquals(1, sampleSize(400, 300, 800));
        assertEquals(2, sampleSize(1200, 900, 800));
        assertEquals(2, sampleSize(600, 1600, 800));
        assertEquals(4, sampleSize(4000, 3000, 1000));
    }

    @Test
    public void exifOrientationToDegrees() {
        assertEquals(0f, BitmapDecoder.exifToDegrees(ExifInterface.ORIENTATION_NORMAL), 0f);
        assertEquals(90f, BitmapDecoder.exifToDegrees(ExifInterface.ORIENTATION_ROTATE_90), 0f);
        assertEquals(180f, BitmapDecoder.exifToDegrees(ExifInterface.ORIENTATION_ROTATE_180), 0f);
        assertEquals(270f, BitmapDecoder.exifToDegrees(ExifInterface.ORIENTATION_ROTATE_270), 0f);
        assertEquals(0f, BitmapDecoder.exifToDegrees(ExifInterface.ORIENTATION_TRANSPOSE), 0f);
        assertEquals(0f, BitmapDecoder.exifToDegrees(ExifInterface.ORIENTATION_UNDEFINED), 0f);
        assertEquals(0f, BitmapDecoder.exifToDegrees(99), 0f);
    }
}
