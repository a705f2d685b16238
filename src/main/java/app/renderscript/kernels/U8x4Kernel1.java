package app.renderscript.kernels;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RSRuntimeException;
import android.support.v8.renderscript.RenderScript;

public class U8x4Kernel1 extends android.support.v8.renderscript.d {
    private Element elementType;
    /**
     * elementType is built once from rs, and every launch checks its input against it.
     */
    public U8x4Kernel1(RenderScript rs, Resources resources, int id) {
        super(rs, resources, id);
        elementType = Element.f(rs);
    }
    public void applyToAllocation(Allocation input) {
        applyToAllocationWith(input, null);
    }
    public void applyToAllocationWith(Allocation input, android.support.v8.renderscript.c.a_2 opts) {
        // Mismatched input throws RSRuntimeException before the launch call; opts may be null,
        // which is what applyToAllocation passes.
        if (!input.a().a().a(elementType)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        a(0, (Allocation)null, input, null, opts);
    }
}
