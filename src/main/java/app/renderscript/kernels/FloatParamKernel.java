package app.renderscript.kernels;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RSRuntimeException;
import android.support.v8.renderscript.RenderScript;

public class FloatParamKernel extends android.support.v8.renderscript.d {
    private Element elementType;
    /**
     * Launches are checked against elementType, and the setters pass indices 0 to 4, each with a
     * fresh buffer.
     */
    public FloatParamKernel(RenderScript rs, Resources resources, int id) {
        super(rs, resources, id);
        elementType = Element.f(rs);
    }
    public void applyToAllocation(Allocation input) {
        applyToAllocationWith(input, null);
    }
    public void applyToAllocationWith(Allocation input, android.support.v8.renderscript.c.a_2 opts) {
        // Mismatched input throws RSRuntimeException before the launch call; opts may be null.
        if (!input.a().a().a(elementType)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        a(0, (Allocation)null, input, null, opts);
    }
    public void setParam0(float s) {
        // Four bytes hold exactly one float.
        android.support.v8.renderscript.b _s = new android.support.v8.renderscript.b(4);
        _s.a(s);
        a(0, _s);
    }
    public void setParam1(float s) {
        android.support.v8.renderscript.b _s = new android.support.v8.renderscript.b(4);
        _s.a(s);
        a(1, _s);
    }
    public void setParam2(float s) {
        android.support.v8.renderscript.b _s = new android.support.v8.renderscript.b(4);
        _s.a(s);
        a(2, _s);
    }
    public void setParam3(float s) {
        android.support.v8.renderscript.b _s = new android.support.v8.renderscript.b(4);
        _s.a(s);
        a(3, _s);
    }
    /**
     * Index 4 takes both floats in one 8-byte buffer, roll first and then pitch, so swapping the
     * arguments swaps their meaning.
     */
    public void setVector2(float roll, float pitch) {
        android.support.v8.renderscript.b _s = new android.support.v8.renderscript.b(8);
        _s.a(roll);
        _s.a(pitch);
        a(4, _s);
    }
}
