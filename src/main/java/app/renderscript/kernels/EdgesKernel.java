/*
 * Runs slot 0 of a compiled RenderScript script over an output allocation, after setInputs has
 * stored two source allocations in the script's first global. No element type is checked here.
 */
package app.renderscript.kernels;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.FieldPacker;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptC;

public class EdgesKernel extends ScriptC {
    public EdgesKernel(RenderScript rs, Resources resources, int id) {
        super(rs, resources, id);
    }
    public void setInputs(Allocation a, Allocation b) {
        // An 8-byte buffer holds a and then b; both are written to global 0 in a single call.
        FieldPacker packer = new FieldPacker(8);
        packer.addObj(a);
        packer.addObj(b);
        setVar(0, packer);
    }
    /**
     * Runs the kernel over output, as the one-input kernels run theirs; setInputs comes first.
     */
    public void applyToAllocation(Allocation output) {
        forEach(0, (Allocation) null, output, null, null);
    }
}
