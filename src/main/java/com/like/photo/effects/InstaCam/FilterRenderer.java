/*
 * Turns a Bitmap into its filtered version in place, using one RenderScript context and one kernel
 * per look, each loaded from a raw resource in the constructor. applyFilter copies the bitmap's
 * pixels into a script allocation and runs the kernel chosen by settings.filterId. It then runs
 * the parameterised default kernel on every call, whatever the id, and copies the result back into
 * the same bitmap. Kernels 8 and 9 also get a second allocation holding the untouched pixels. The
 * kernels are built once and reused across calls.
 */
package com.like.photo.effects.InstaCam;

import app.renderscript.kernels.AnselKernel;
import app.renderscript.kernels.BlackAndWhiteKernel;
import app.renderscript.kernels.CartoonKernel;
import app.renderscript.kernels.EdgesKernel;
import app.renderscript.kernels.FloatParamKernel;
import app.renderscript.kernels.GeorgiaKernel;
import app.renderscript.kernels.PolaroidKernel;
import app.renderscript.kernels.RetroKernel;
import app.renderscript.kernels.SaharaKernel;
import app.renderscript.kernels.SepiaKernel;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;

import com.like.photo.effects.R;

public class FilterRenderer {
    /**
     * Every kernel and allocation in this class is created from this one context, and they are
     * used together.
     */
    private RenderScript renderScript;

    private FloatParamKernel defaultFilter;
    private CartoonKernel cartoon;
    private EdgesKernel edges;

    private AnselKernel ansel;
    private BlackAndWhiteKernel blackAndWhite;
    private GeorgiaKernel georgia;
    private PolaroidKernel polaroid;
    private RetroKernel retro;
    private SaharaKernel sahara;
    private SepiaKernel sepia;

    public FilterRenderer(Context context) {
        // The context and all ten kernels are created here once, so applyFilter pays no setup cost
        // beyond its allocations.
        renderScript = RenderScript.create(context);

        ansel = new AnselKernel(renderScript, context.getResources(), R.raw.filter_ansel);
        blackAndWhite = new BlackAndWhiteKernel(renderScript, context.getResources(), R.raw.filter_blackandwhite);
        cartoon = new CartoonKernel(renderScript, context.getResources(), R.raw.filter_cartoon);
        defaultFilter = new FloatParamKernel(renderScript, context.getResources(), R.raw.filter_default);
        edges = new EdgesKernel(renderScript, context.getResources(), R.raw.filter_edges);
        georgia = new GeorgiaKernel(renderScript, context.getResources(), R.raw.filter_georgia);
        polaroid = new PolaroidKernel(renderScript, context.getResources(), R.raw.filter_polaroid);
        retro = new RetroKernel(renderScript, context.getResources(), R.raw.filter_retro);
        sahara = new SaharaKernel(renderScript, context.getResources(), R.raw.filter_sahara);
        sepia = new SepiaKernel(renderScript, context.getResources(), R.raw.filter_sepia);
    }

    public void applyFilter(Bitmap bitmap, FilterSettings settings) {
        // The working copy of the pixels. Kernels change only this allocation; the bitmap sees the
        // changes only through copyTo at the end.
        Allocation allocation = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);

        // An id outside 1 to 9, such as 0, matches no case, so only the default kernel below runs.
        switch (settings.filterId) {
	    case 1:
                blackAndWhite.applyToAllocation(allocation);
                break;
            case 2:
                ansel.applyToAllocation(allocation);
                break;
            case 3:
                sepia.applyToAllocation(allocation);
                break;
            case 4:
                retro.applyToAllocation(allocation);
                break;
            case 5:
                georgia.applyToAllocation(allocation);
                break;
            case 6:
                sahara.applyToAllocation(allocation);
                break;
            case 7:
                polaroid.applyToAllocation(allocation);
                break;
            case 8: {
                // Made from the bitmap before any kernel has touched the working allocation in
                // this call, so tmp holds the original pixels alongside the buffer being written.
                Allocation tmp = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
                cartoon.setInputs(tmp, allocation);
                cartoon.applyToAllocation(allocation);

                // Freed as soon as the kernel has run, because a new copy is made on each call.
                tmp.destroy();
            }
            // This break sits outside the braces but still ends case 8, so control does not fall
            // into case 9.
            break;
            case 9: {
                Allocation tmp = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
                edges.setInputs(tmp, allocation);
                edges.applyToAllocation(allocation);

                tmp.destroy();
            }
            break;
        }
        // The four parameters come straight from settings. setVector2 gets the pixel size, for
        // example 1024 and 768 for a 1024x768 bitmap, so the kernel can work in image coordinates.
        defaultFilter.setParam0(settings.param0);
        defaultFilter.setParam1(settings.param1);
        defaultFilter.setParam2(settings.param2);
        defaultFilter.setParam3(settings.param3);
        defaultFilter.setVector2(bitmap.getWidth(), bitmap.getHeight());
        defaultFilter.applyToAllocation(allocation);
        // The caller's bitmap is the output; the method returns nothing.
        allocation.copyTo(bitmap);

        // The allocation is released on every call, so none is kept between filters.
        allocation.destroy();
    }
}
