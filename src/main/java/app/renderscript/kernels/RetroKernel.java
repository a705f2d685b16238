/*
 * Runs the first kernel (slot 0) of a compiled RenderScript script, loaded from a resource id,
 * over an allocation of four-channel unsigned 8-bit elements. The allocation is passed as the
 * output with no input, so the results are written into that same allocation.
 */
package app.renderscript.kernels;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RSRuntimeException;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.Script;
import android.support.v8.renderscript.ScriptC;

public class RetroKernel extends ScriptC {
    private Element elementType;
    public RetroKernel(RenderScript rs, Resources resources, int id) {
        super(rs, resources, id);
        elementType = Element.U8_4(rs);
    }
    public void applyToAllocation(Allocation input) {
        applyToAllocationWith(input, null);
    }
    public void applyToAllocationWith(Allocation input, Script.LaunchOptions opts) {
        // Any other element type throws before launch; null options cover the whole allocation.
        if (!input.getType().getElement().isCompatible(elementType)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        forEach(0, (Allocation) null, input, null, opts);
    }
}
