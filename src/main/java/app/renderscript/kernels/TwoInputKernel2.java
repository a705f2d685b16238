package app.renderscript.kernels;

import android.content.res.Resources;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RenderScript;

public class TwoInputKernel2 extends android.support.v8.renderscript.d {
    public TwoInputKernel2(RenderScript rs, Resources resources, int id) {
        super(rs, resources, id);
    }
    /**
     * Both allocations are packed into one 8-byte buffer at index 0, a before b, so argument order
     * matters.
     */
    public void setInputs(Allocation a, Allocation b) {
        android.support.v8.renderscript.b _s = new android.support.v8.renderscript.b(8);
        _s.a(a);
        _s.a(b);
        a(0, _s);
    }
    /**
     * Runs the kernel over output, as the one-input kernels run theirs; setInputs comes first.
     */
    public void applyToAllocation(Allocation output) {
        a(0, (Allocation)null, output, null, null);
    }
}
