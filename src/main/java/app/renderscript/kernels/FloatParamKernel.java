/*
 * Runs slot 0 of a compiled RenderScript script in place over an allocation of four-channel
 * unsigned 8-bit elements, which is passed as the output with no input. Up to five script globals
 * are set beforehand. The four setParam methods each write one float to globals 0 through 3, and
 * setVector2 writes two floats to global 4. The values stay in the script, so they apply to every
 * later launch until they are changed.
 */
package app.renderscript.kernels;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.FieldPacker;
import android.support.v8.renderscript.RSRuntimeException;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.Script;
import android.support.v8.renderscript.ScriptC;

public class FloatParamKernel extends ScriptC {
    private Element elementType;
    public FloatParamKernel(RenderScript rs, Resources resources, int id) {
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
    public void setParam0(float s) {
        // Four bytes hold one 32-bit float.
        FieldPacker packer = new FieldPacker(4);
        packer.addF32(s);
        setVar(0, packer);
    }
    public void setParam1(float s) {
        FieldPacker packer = new FieldPacker(4);
        packer.addF32(s);
        setVar(1, packer);
    }
    public void setParam2(float s) {
        FieldPacker packer = new FieldPacker(4);
        packer.addF32(s);
        setVar(2, packer);
    }
    public void setParam3(float s) {
        FieldPacker packer = new FieldPacker(4);
        packer.addF32(s);
        setVar(3, packer);
    }
    public void setVector2(float roll, float pitch) {
        // Eight bytes hold roll and then pitch, set together in one call.
        FieldPacker packer = new FieldPacker(8);
        packer.addF32(roll);
        packer.addF32(pitch);
        setVar(4, packer);
    }
}
