/*
 * LinearLayout that holds the tab views and draws a selection indicator and a bottom border
 * beneath them. SlidingTabLayout passes the page position and scroll fraction to onPageScrolled.
 * onDraw then slides the indicator from tab position toward the next tab, blending edges and
 * colour. Colours come from a custom TabColorizer if one is set, otherwise from the default one,
 * which cycles through its array.
 */
package com.like.photo.effects.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

class SlidingTabStrip extends LinearLayout {
    /**
     * Computed from 0 dp, so the border rectangle drawn at the end of onDraw has zero height.
     */
    private final int bottomBorderThickness;
    private final Paint bottomBorderPaint;
    private final int selectedIndicatorThickness;
    private final Paint selectedIndicatorPaint;
    private final int bottomBorderColor;
    private final SimpleTabColorizer defaultColorizer;
    private int selectedPosition;
    /**
     * Fraction from 0 to 1 of the way from selectedPosition toward the next tab.
     */
    private float selectionOffset;
    private SlidingTabLayout.TabColorizer customTabColorizer;

    SlidingTabStrip(Context context) {
        this(context, null);
    }

    SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayout skips onDraw unless this is cleared, and without onDraw the indicator
        // would not appear.
        this.setWillNotDraw(false);
        float density = this.getResources().getDisplayMetrics().density;
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        // 38 of 255 alpha on the theme's foreground colour; withAlpha keeps its RGB.
        byte bottomBorderAlpha = 38;
        this.bottomBorderColor = withAlpha(outValue.data, bottomBorderAlpha);
        this.defaultColorizer = new SimpleTabColorizer();
        // A single default colour, used for every tab because getIndicatorColor wraps by modulo.
        this.defaultColorizer.setColors(new int[]{-13388315});
        this.bottomBorderThickness = (int) (0.0F * density);
        this.bottomBorderPaint = new Paint();
        this.bottomBorderPaint.setColor(this.bottomBorderColor);
        // 3 dp; e.g. 9 px at density 3.
        this.selectedIndicatorThickness = (int) (3.0F * density);
        this.selectedIndicatorPaint = new Paint();
    }

    void setCustomTabColorizer(SlidingTabLayout.TabColorizer customTabColorizer) {
        this.customTabColorizer = customTabColorizer;
        this.invalidate();
    }

    void setSelectedIndicatorColors(int... colors) {
        // Explicit colours drop any custom colorizer so that the default one applies again.
        this.customTabColorizer = null;
        this.defaultColorizer.setColors(colors);
        this.invalidate();
    }

    void onPageScrolled(int position, float positionOffset) {
        this.selectedPosition = position;
        this.selectionOffset = positionOffset;
        this.invalidate();
    }

    protected void onDraw(Canvas canvas) {
        int height = this.getHeight();
        int childCount = this.getChildCount();
        SlidingTabLayout.TabColorizer tabColorizer = this.customTabColorizer != null ? this.customTabColorizer : this.defaultColorizer;
        if (childCount > 0) {
            // selectedPosition starts at 0 and must be a valid child index.
            View selectedTitle = this.getChildAt(this.selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(this.selectedPosition);
            // Interpolates toward the next tab. E.g. tab 0 spans 0..200 and tab 1 spans 200..400;
            // at offset 0.25 the indicator spans 50..250.
            if (this.selectionOffset > 0.0F && this.selectedPosition < this.getChildCount() - 1) {
                int nextColor = tabColorizer.getIndicatorColor(this.selectedPosition + 1);
                if (color != nextColor) {
                    // Weights the next colour by the offset, so at 0.25 the result is 25% next and
                    // 75% current.
                    color = blendColors(nextColor, color, this.selectionOffset);
                }

                View nextTitle = this.getChildAt(this.selectedPosition + 1);
                left = (int) (left * (1.0F - this.selectionOffset) + this.selectionOffset * nextTitle.getLeft());
                right = (int) (right * (1.0F - this.selectionOffset) + this.selectionOffset * nextTitle.getRight());
            }

            this.selectedIndicatorPaint.setColor(color);
            canvas.drawRect(left, height - this.selectedIndicatorThickness, right, height, this.selectedIndicatorPaint);
        }

        canvas.drawRect(0.0F, height - this.bottomBorderThickness, this.getWidth(), height, this.bottomBorderPaint);
    }

    private static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * ratio weights color1 and 1 - ratio weights color2; the result is always fully opaque because
     * Color.rgb drops alpha.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        float inverseRatio = 1.0F - ratio;
        float r = Color.red(color1) * ratio + inverseRatio * Color.red(color2);
        float g = Color.green(color1) * ratio + inverseRatio * Color.green(color2);
        float b = Color.blue(color1) * ratio + inverseRatio * Color.blue(color2);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    private static class SimpleTabColorizer implements SlidingTabLayout.TabColorizer {
        private int[] colors;

        public final int getIndicatorColor(int position) {
            // Wraps positions; e.g. with two colours, position 5 uses colors[1]. An empty array
            // makes the modulo throw.
            return this.colors[position % this.colors.length];
        }

        void setColors(int... colors) {
            this.colors = colors;
        }
    }
}
