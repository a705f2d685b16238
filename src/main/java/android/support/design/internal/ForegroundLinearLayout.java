/*
 * Draws a Drawable over a LinearLayoutCompat's background and children, placed inside the view by
 * a gravity. The constructor reads the gravity, the drawable and the padding flag from styled
 * attributes. setForeground then hooks the drawable up as a callback and state target of this
 * view. onLayout and onSizeChanged only mark the bounds as stale, and draw recomputes the
 * drawable's bounds from that flag before painting it. State changes, hotspots and jumps to the
 * current state are passed on to the drawable as they reach the view.
 */
package android.support.design.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.design.R;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.Gravity;

public class ForegroundLinearLayout extends LinearLayoutCompat {
    /**
     * Area the drawable is placed within; it is reused on every recompute, so draw allocates
     * nothing.
     */
    private final Rect contentBounds;
    private Drawable foreground;
    private int foregroundGravity;

    /**
     * When true, contentBounds covers the whole view; when false, it is inset by the four padding
     * values.
     */
    protected boolean foregroundInsidePadding;

    /**
     * Set by layout and size changes and cleared by draw once the bounds are recomputed; while it
     * is false, draw keeps the last bounds.
     */
    boolean foregroundBoundsChanged;

    /**
     * Output of Gravity.apply, handed to the drawable's setBounds.
     */
    private final Rect overlayBounds;

    public ForegroundLinearLayout(Context context) {
        this(context, null);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.contentBounds = new Rect();
        this.overlayBounds = new Rect();
        // Defaults are set before the attributes are read so they act as fallbacks.
        this.foregroundGravity = Gravity.FILL;
        this.foregroundInsidePadding = true;
        this.foregroundBoundsChanged = false;
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.ForegroundLinearLayout, defStyle, 0);
        // This reads the value straight into the field, not through setForegroundGravity, so no
        // START or TOP fallback is added; when the attribute is absent, the value stays FILL.
        this.foregroundGravity = a.getInt(R.styleable.ForegroundLinearLayout_android_foregroundGravity, this.foregroundGravity);
        Drawable drawable = a.getDrawable(R.styleable.ForegroundLinearLayout_android_foreground);
        if (drawable != null) {
            setForeground(drawable);
        }
        this.foregroundInsidePadding = a.getBoolean(R.styleable.ForegroundLinearLayout_foregroundInsidePadding, true);
        a.recycle();
    }

    @Override
    public int getForegroundGravity() {
        return this.foregroundGravity;
    }

    @Override
    public void setForegroundGravity(int gravity) {
        // Setting the same value again skips the relayout.
        if (this.foregroundGravity != gravity) {
            // Fall back to start and top when no horizontal or vertical gravity is given
            if ((Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK & gravity) == 0) {
                gravity |= Gravity.START;
            }
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.TOP;
            }
            // For example, CENTER_HORIZONTAL alone gains TOP, so the drawable is centred across
            // the view and pinned to the top.
            this.foregroundGravity = gravity;
            if (this.foregroundGravity == Gravity.FILL && this.foreground != null) {
                Rect rect = new Rect();
                this.foreground.getPadding(rect);
            }
            requestLayout();
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable drawable) {
        // Returning true for the foreground lets View accept invalidate and scheduling calls from
        // it, which animated or stateful foregrounds make.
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
        // Only a stateful drawable gets the view's state, such as pressed, so it can change its
        // look.
        if (this.foreground != null && this.foreground.isStateful()) {
            this.foreground.setState(getDrawableState());
        }
    }

    @Override
    public void setForeground(Drawable drawable) {
        if (this.foreground != drawable) {
            if (this.foreground != null) {
                // The old drawable's callback is cleared and its pending frames are unscheduled,
                // so it can no longer invalidate this view.
                this.foreground.setCallback(null);
                unscheduleDrawable(this.foreground);
            }
            this.foreground = drawable;
            if (drawable != null) {
                // Without this, a layout with no background may skip draw, and the foreground
                // would never paint.
                setWillNotDraw(false);
                drawable.setCallback(this);
                if (drawable.isStateful()) {
                    drawable.setState(getDrawableState());
                }
                if (this.foregroundGravity == Gravity.FILL) {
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
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The OR keeps a true left by onSizeChanged when this layout pass reports no change.
        this.foregroundBoundsChanged |= changed;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.foregroundBoundsChanged = true;
    }

    @Override
    public void draw(Canvas canvas) {
        // The parent draws first, so the foreground is painted over the background and the
        // children.
        super.draw(canvas);
        if (this.foreground != null) {
            Drawable drawable = this.foreground;
            if (this.foregroundBoundsChanged) {
                this.foregroundBoundsChanged = false;
                // The width and height, used as right and bottom in the view's own coordinates.
                int right = getRight() - getLeft();
                int bottom = getBottom() - getTop();
                if (this.foregroundInsidePadding) {
                    this.contentBounds.set(0, 0, right, bottom);
                } else {
                    this.contentBounds.set(getPaddingLeft(), getPaddingTop(), right - getPaddingRight(), bottom - getPaddingBottom());
                }
                // With CENTER and a 20 by 20 drawable in a 100 by 60 area, overlayBounds becomes
                // 40,20 to 60,40; with FILL it spans the whole area.
                Gravity.apply(this.foregroundGravity, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), this.contentBounds, this.overlayBounds);
                drawable.setBounds(this.overlayBounds);
            }
            drawable.draw(canvas);
        }
    }

    @Override
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        if (this.foreground != null) {
            // The touch point is passed on so hotspot-aware drawables can centre their effect on
            // it.
            this.foreground.setHotspot(x, y);
        }
    }
}
