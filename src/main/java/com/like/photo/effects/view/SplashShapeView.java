package com.like.photo.effects.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.like.photo.effects.R;

/**
 * Colour splash: the picture in grey, and in colour inside one of the thirteen splash shapes, the
 * shape fitted and centred on the picture. The view draws it at the scale given with the picture;
 * render draws the same image at the picture's full size.
 */
public class SplashShapeView extends View {

    private static final int[] SHAPES = {R.drawable.splash01, R.drawable.splash02, R.drawable.splash03,
            R.drawable.splash04, R.drawable.splash05, R.drawable.splash06, R.drawable.splash07,
            R.drawable.splash08, R.drawable.splash09, R.drawable.splash10, R.drawable.splash11,
            R.drawable.splash12, R.drawable.splash13};

    private Bitmap bitmap;
    private float scale;
    private Drawable shape;
    private final Paint greyPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint colourPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public SplashShapeView(Context context) {
        super(context);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        greyPaint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // Drawn over the shape, the picture keeps only the pixels the shape covers.
        colourPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    /**
     * Shape numbers run from 1 to 13, drawables splash01 to splash13.
     */
    public void setShape(int number) {
        shape = ContextCompat.getDrawable(getContext(), SHAPES[number - 1]);
        invalidate();
    }

    public void setBitmap(Bitmap bitmap, float scale) {
        this.bitmap = bitmap;
        this.scale = scale;
        invalidate();
    }

    /**
     * Draws the splash at full size into output, which must have the picture's size, and returns
     * it.
     */
    public Bitmap render(Bitmap output) {
        drawSplash(new Canvas(output), 1f);
        return output;
    }

    public void release() {
        bitmap = null;
        shape = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            drawSplash(canvas, scale);
        }
    }

    /**
     * Draws in the picture's pixels, scaled by scale: the grey picture, then on a layer the shape
     * and the colour picture kept inside it.
     */
    private void drawSplash(Canvas canvas, float scale) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        canvas.save();
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, greyPaint);

        // The shape keeps its own proportions at the largest size that fits the picture, e.g. a
        // 100x100 shape on a 400x200 picture covers 200x200 from x 100.
        float fit = Math.min((float) width / shape.getIntrinsicWidth(), (float) height / shape.getIntrinsicHeight());
        int shapeWidth = Math.round(shape.getIntrinsicWidth() * fit);
        int shapeHeight = Math.round(shape.getIntrinsicHeight() * fit);
        int left = (width - shapeWidth) / 2;
        int top = (height - shapeHeight) / 2;
        shape.setBounds(left, top, left + shapeWidth, top + shapeHeight);

        int layer = canvas.saveLayer(0, 0, width, height, null);
        shape.draw(canvas);
        canvas.drawBitmap(bitmap, 0, 0, colourPaint);
        canvas.restoreToCount(layer);
        canvas.restore();
    }

}
