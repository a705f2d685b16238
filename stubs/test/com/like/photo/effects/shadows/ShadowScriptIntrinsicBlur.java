package com.like.photo.effects.shadows;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.ScriptIntrinsicBlur;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in, under Robolectric, for the RenderScript blur intrinsic, which Robolectric lets be
 * created but never runs. setInput takes a copy of the input allocation's pixels, and
 * forEach writes a Gaussian blur of them (sigma 0.4 × radius, taps out to the radius, edges
 * clamped) into the output allocation's pixels.
 *
 * The pixels behind an allocation are those of the bitmap it was created from: with a target SDK
 * of 18 or more, Allocation.createFromBitmap on an ARGB_8888 bitmap makes a bitmap-backed
 * allocation and keeps that bitmap in its mBitmap field. Writing into it is what a later
 * copyTo(thatBitmap) would show, so copyTo, a no-op here, needs no shadow.
 */
@Implements(ScriptIntrinsicBlur.class)
public class ShadowScriptIntrinsicBlur {
    private float radius = 5f;
    private int[] input;
    private int width;
    private int height;

    @Implementation
    protected void setInput(Allocation ain) {
        // The copy is taken now, because a caller may recycle the source bitmap after this.
        Bitmap bitmap = ReflectionHelpers.getField(ain, "mBitmap");
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        input = new int[width * height];
        bitmap.getPixels(input, 0, width, 0, 0, width, height);
    }

    @Implementation
    protected void setRadius(float radius) {
        this.radius = radius;
    }

    @Implementation
    protected void forEach(Allocation aout) {
        int r = (int) Math.ceil(radius);
        float sigma = 0.4f * radius;
        float[] weights = new float[2 * r + 1];
        float sum = 0f;
        for (int i = -r; i <= r; i++) {
            weights[i + r] = (float) Math.exp(-(i * i) / (2f * sigma * sigma));
            sum += weights[i + r];
        }
        for (int i = 0; i < weights.length; i++) {
            weights[i] /= sum;
        }
        int[] horizontal = blurPass(input, weights, 1, 0);
        int[] result = blurPass(horizontal, weights, 0, 1);
        Bitmap out = ReflectionHelpers.getField(aout, "mBitmap");
        out.setPixels(result, 0, width, 0, 0, width, height);
    }

    /**
     * One direction of the separable blur, (dx, dy) being (1, 0) for rows or (0, 1) for columns.
     * Each of the four channels is weighted separately.
     */
    private int[] blurPass(int[] pixels, float[] weights, int dx, int dy) {
        int r = weights.length / 2;
        int[] result = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float a = 0f, red = 0f, green = 0f, blue = 0f;
                for (int i = -r; i <= r; i++) {
                    int sx = Math.min(Math.max(x + i * dx, 0), width - 1);
                    int sy = Math.min(Math.max(y + i * dy, 0), height - 1);
                    int c = pixels[sy * width + sx];
                    float w = weights[i + r];
                    a += w * (c >>> 24);
                    red += w * ((c >> 16) & 0xff);
                    green += w * ((c >> 8) & 0xff);
                    blue += w * (c & 0xff);
                }
                result[y * width + x] = (channel(a) << 24) | (channel(red) << 16) | (channel(green) << 8) | channel(blue);
            }
        }
        return result;
    }

    private static int channel(float value) {
        return Math.min(Math.max(Math.round(value), 0), 255);
    }
}
