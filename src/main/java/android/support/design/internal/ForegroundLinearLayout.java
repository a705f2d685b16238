package android.support.design.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.design.a_2.k;
import android.support.v7.widget.an;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Draws one foreground drawable over the children, placed by foregroundGravity; its bounds are
 * recomputed only after a layout change or a size change.
 */
public class ForegroundLinearLayout extends an {
    private final Rect contentBounds;
    private Drawable foreground;
    private int foregroundGravity;

    protected boolean foregroundInsidePadding;

    boolean foregroundBoundsChanged;

    private final Rect overlayBounds;

    public ForegroundLinearLayout(Context context) {
        this(context, null);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.contentBounds = new Rect();
        this.overlayBounds = new Rect();
        // Defaults are set before the attributes are read so they act as fallbacks; 119 is
        // Gravity.FILL.
        this.foregroundGravity = 119;
        this.foregroundInsidePadding = true;
        this.foregroundBoundsChanged = false;
        TypedArray a = context.obtainStyledAttributes(attributeSet, k.ForegroundLinearLayout, i, 0);
        this.foregroundGravity = a.getInt(k.ForegroundLinearLayout_android_foregroundGravity, this.foregroundGravity);
        Drawable drawable = a.getDrawable(k.ForegroundLinearLayout_android_foreground);
        if (drawable != null) {
            setForeground(drawable);
        }
        this.foregroundInsidePadding = a.getBoolean(k.ForegroundLinearLayout_foregroundInsidePadding, true);
        // This must come after every read from the TypedArray.
        a.recycle();
    }

    @Override
    public int getForegroundGravity() {
        return this.foregroundGravity;
    }

    @Override
    public void setForegroundGravity(int i) {
        // An equal value returns early, with no relayout.
        if (this.foregroundGravity != i) {
            // Fall back to start and top when no horizontal or vertical gravity is given
            if ((8388615 & i) == 0) {
                i |= 8388611;
            }
            if ((i & 112) == 0) {
                i |= 48;
            }
            this.foregroundGravity = i;
            if (this.foregroundGravity == 119 && this.foreground != null) {
                Rect rect = new Rect();
                this.foreground.getPadding(rect);
            }
            requestLayout();
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable drawable) {
        // Without the foreground check, invalidations coming from the foreground would not redraw
        // this view.
        return super.verifyDrawable(drawable) || drawable == this.foreground;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (this.foreground != null) {
            this.foreground.jumpToCurrentState();
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (this.foreground != null && this.foreground.isStateful()) {
            // This keeps a stateful foreground in step with the view's drawable state.
            this.foreground.setState(getDrawableState());
        }
    }

    @Override
    public void setForeground(Drawable drawable) {
        if (this.foreground != drawable) {
            if (this.foreground != null) {
                // The old drawable is detached so it can no longer invalidate or schedule work on
                // this view.
                this.foreground.setCallback(null);
                unscheduleDrawable(this.foreground);
            }
            this.foreground = drawable;
            if (drawable != null) {
                // Drawing must be enabled, or draw() would be skipped and the foreground never
                // painted.
                setWillNotDraw(false);
                drawable.setCallback(this);
                if (drawable.isStateful()) {
                    drawable.setState(getDrawableState());
                }
                if (this.foregroundGravity == 119) {
                    drawable.getPadding(new Rect());
                }
            } else {
                setWillNotDraw(true);
            }
            requestLayout();
            invalidate();
        }
    }

    @Override
    public Drawable getForeground() {
        return this.foreground;
    }

    @Override
    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        // The OR keeps a pending recompute from being cleared by a later layout that did not
        // change.
        this.foregroundBoundsChanged |= z;
    }

    @Override
    protected void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        this.foregroundBoundsChanged = true;
    }

    @Override
    public void draw(Canvas canvas) {
        // The foreground is painted after the children so it lies on top of them.
        super.draw(canvas);
        if (this.foreground != null) {
            Drawable drawable = this.foreground;
            if (this.foregroundBoundsChanged) {
                // The flag is cleared first, so bounds are computed once per change and then
                // reused on every later draw.
                this.foregroundBoundsChanged = false;
                Rect rect = this.contentBounds;
                Rect rect2 = this.overlayBounds;
                int right = getRight() - getLeft();
                int bottom = getBottom() - getTop();
                // True uses the whole view and false insets by padding, so a 200x100 view with
                // padding 10 gives (10,10,190,90).
                if (this.foregroundInsidePadding) {
                    rect.set(0, 0, right, bottom);
                } else {
                    rect.set(getPaddingLeft(), getPaddingTop(), right - getPaddingRight(), bottom - getPaddingBottom());
                }
                Gravity.apply(this.foregroundGravity, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), rect, rect2);
                drawable.setBounds(rect2);
            }
            drawable.draw(canvas);
        }
    }

    @Override
    public void drawableHotspotChanged(float f, float f2) {
        // The hotspot is forwarded so the foreground's hotspot follows the view's.
        super.drawableHotspotChanged(f, f2);
        if (this.foreground != null) {
            this.foreground.setHotspot(f, f2);
        }
    }
}
