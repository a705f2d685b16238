/*
 * Builds a RenderScript Gaussian blur once for a given bitmap and then reruns it at different
 * radii. The constructor calls init, which shrinks the source to 40% with even dimensions. init
 * then creates the RenderScript context, the intrinsic blur script, an input allocation over the
 * shrunk copy and an output allocation over blurredBitmap. Each blur call reruns the script into
 * that same output, so every call returns the same bitmap object, overwritten by the next call.
 * release tears all of this down, and blur must not be called after it.
 */
package com.like.photo.effects.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;

public class BlurProcessor {
    private static final String TAG = BlurProcessor.class.getSimpleName();

    ScriptIntrinsicBlur blurScript;
    Allocation outputAllocation;
    Allocation inputAllocation;
    RenderScript renderScript;
    Bitmap blurredBitmap;
    /**
     * Last radius applied by blur; a negative argument falls back to it. The constructor sets it
     * to 14 after init, matching the radius init gives the script.
     */
    private float radius = 0.1f;


    public BlurProcessor(Context context, Bitmap mBitmap) {
        this.init(context, mBitmap);

        radius = 14;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void init(Context context, Bitmap mBitmap) {
        // Shrinking to 40% cuts the blur work; e.g. a 1003 px wide source gives Math.round(401.2)
        // = 401.
        float scale = 0.4f;
        int width = Math.round(mBitmap.getWidth() * scale);
        int height = Math.round(mBitmap.getHeight() * scale);
        Bitmap scaledBitmap = null;

        Log.e("TAG", "blur width " + width);
        Log.e("TAG", "blur height " + height);

        // Odd sizes are bumped up to even, so the 401 from that example becomes 402.
        if (width % 2 == 1) {
            width++;
        }
        if (height % 2 == 1) {
            height++;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
            final BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inDither = true;
            opt.inScaled = false;
            opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
            opt.inPurgeable = true;

            // Before HONEYCOMB_MR1 the scaling goes through scaleBitmap without filtering; the
            // options built above are not passed to it.
            scaledBitmap = scaleBitmap(mBitmap, width, height, false);
        } else {
            scaledBitmap = Bitmap.createScaledBitmap(mBitmap, width, height, false);
        }

        // The output has the same size as the scaled input, because the script writes one output
        // pixel per input pixel.
        blurredBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Allocate memory for Renderscript to work with
        renderScript = RenderScript.create(context);
        // U8_4 means four 8-bit channels per pixel, which fits the ARGB_8888 bitmaps used here.
        blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        inputAllocation = Allocation.createFromBitmap(renderScript, scaledBitmap);
        outputAllocation = Allocation.createFromBitmap(renderScript, blurredBitmap);
        blurScript.setRadius(14.0f);
        blurScript.setInput(inputAllocation);
        // The shrunk copy is recycled once the input allocation has been made from it; blur never
        // reads scaledBitmap again.
        if (scaledBitmap != blurredBitmap) {
            scaledBitmap.recycle();
        }
    }

    /**
     * Destroys the context and both allocations and recycles the shared output bitmap, so any
     * bitmap blur returned earlier becomes unusable. Later blur calls hit the nulled bitmap.
     */
    public void release() {
        renderScript.destroy();
        blurredBitmap.recycle();
        blurredBitmap = null;

        outputAllocation.destroy();
        inputAllocation.destroy();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public Bitmap blur(float radius) {
        // Clamp the radius; a negative value reuses the previous one
        if (radius == 0.0f) {
            radius = 0.1f;
        } else if (radius < 0f) {
            radius = this.radius;
        } else if (radius > 25f) {
            radius = 25f;
        }

        // Stored so a later negative call repeats it; e.g. blur(30) stores 25, and a following
        // blur(-1) blurs at 25 again.
        this.radius = radius;

        blurScript.setRadius(radius);
        // Runs the script over the input set in init, then copies the result into blurredBitmap.
        blurScript.forEach(outputAllocation);
        outputAllocation.copyTo(blurredBitmap);

        return blurredBitmap;
    }

    /**
     * Resize bitmap to a specified dimension
     * @param bitmap    original bitmap
     * @param width     new width
     * @param height    new height
     * @param filter    apply filter while resizing
     * @return          the scaled bitmap
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height, boolean filter) {
        Matrix matrix = new Matrix();
        // The scale factors are target over source per axis; e.g. 1003 to 402 gives about 0.4008.
        matrix.setScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // The result is always ARGB_8888, whatever the config of the source.
        Bitmap scaledBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaledBitmap);
        Paint paint = new Paint();
        paint.setFilterBitmap(filter);
        canvas.drawBitmap(bitmap, matrix, paint);
        return scaledBitmap;
    }

}
