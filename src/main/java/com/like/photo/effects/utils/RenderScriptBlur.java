/*
 * Blurs a bitmap in one self-contained pass. Each call creates a RenderScript context, wraps the
 * input and a new output bitmap of the same size in allocations, runs the intrinsic blur and
 * destroys the context. It returns the new bitmap, or null if any step throws.
 */
package com.like.photo.effects.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class RenderScriptBlur {
    private Context context;

    public RenderScriptBlur(Context context) {
        this.context = context;
    }

    @SuppressLint("NewApi")
    public Bitmap blur(Bitmap img, float radius) {
        Bitmap out = null;

        // Clamp the radius to the range the blur script accepts
        if (radius <= 0f) {
            radius = 0.1f;
        } else if (radius > 25f) {
            radius = 25f;
        }

        RenderScript rs = null;
        try {
            // Same size as the input, since the blur writes one output pixel per input pixel.
            out = Bitmap.createBitmap(img.getWidth(), img.getHeight(), Bitmap.Config.ARGB_8888);
            rs = RenderScript.create(context);
            Allocation input = Allocation.createFromBitmap(rs, img);
            Allocation output = Allocation.createFromBitmap(rs, out);
            // U8_4 expects four bytes per pixel, as in ARGB_8888 input.
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setInput(input);
            script.setRadius(radius);
            script.forEach(output);
            output.copyTo(out);
        } catch (Exception e) {
            e.printStackTrace();
            // Null tells the caller that the blur failed; a partly built output is not returned.
            out = null;
        } finally {
            // Destroying the context releases its allocations and script too, also after a failure.
            if (rs != null) {
                rs.destroy();
            }
        }
        return out;
    }
}
