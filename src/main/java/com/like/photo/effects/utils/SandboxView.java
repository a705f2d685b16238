/*
 * Draws one bitmap and lets touch gestures drag, pinch-scale and twist-rotate it. onTouch passes
 * each MotionEvent to a MultiTouchTracker. With one pointer it shifts center; with two it changes
 * scale and rotation. It then invalidates. onDraw rebuilds the matrix from center, scale and
 * rotation each frame, and on the first draw places center at the middle of the view.
 */
package com.like.photo.effects.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

//View that lets the user move, scale and rotate a bitmap by touch
public class SandboxView extends View implements View.OnTouchListener {

    private final Bitmap bitmap;
    private final int bitmapWidth;
    private final int bitmapHeight;
    /**
     * Rebuilt from scratch in every onDraw; it carries no state between frames.
     */
    private Matrix matrix = new Matrix();
    private Vector2D center = new Vector2D();
    /**
     * Cumulative zoom factor; each pinch multiplies it.
     */
    private float scale = 1.0f;
    /**
     * In radians; onDraw converts it to degrees for the matrix.
     */
    private float rotation = 0.0f;

    /**
     * The view size is unknown in the constructor, so center is taken from it on the first draw
     * only, and later draws keep the dragged position.
     */
    private boolean centered = false;

    private Vector2D pointerDown1 = null;
    private Vector2D pointerDown2 = null;
    private Vector2D pointerMove1 = null;
    private Vector2D pointerMove2 = null;
    private String logTag = "Sandboxview";

    //Class which monitors multi touch events
    private MultiTouchTracker touchTracker = new MultiTouchTracker(2);

    //Constructor for SandBoxView
    public SandboxView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        this.bitmapWidth = this.bitmap.getWidth();
        this.bitmapHeight = this.bitmap.getHeight();
        Log.e(logTag, bitmapWidth + bitmapHeight + "");
        this.setOnTouchListener(this);
    }

    //Method to change radian to degree
    private static float toDegrees(float radians) {
        // E.g. π/2 radians gives 90 degrees.
        return (float) (radians * 180.0 / Math.PI);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //Only at the time of initialisation
        if (!this.centered) {
            int w = this.getWidth();
            int h = this.getHeight();
            // Integer division; a 1081 px wide view gives x = 540.
            this.center.set(w / 2, h / 2);
            this.centered = true;
        }

        Paint paint = new Paint();
        // Order matters: the bitmap centre goes to the origin, is rotated and scaled there, then
        // moves to center. E.g. an unrotated 200x100 bitmap at scale 2 with center (540,960)
        // covers x 340..740 and y 860..1060.
        matrix.reset();
        //Moving the bitmap's center to the origin
        matrix.postTranslate(-this.bitmapWidth / 2.0f,
                -this.bitmapHeight / 2.0f);
        //Rotating image
        matrix.postRotate(toDegrees(this.rotation));
        //Scaling Image
        matrix.postScale(scale, scale);
        //After applying scaling and rotation,translater to center
        matrix.postTranslate(this.center.getX(), this.center.getY());
        canvas.drawBitmap(this.bitmap, matrix, paint);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        /*
        set points to initial state
         */
        pointerDown1 = null;
        pointerDown2 = null;

        pointerMove1 = null;
        pointerMove2 = null;

        try {
            // The tracker has to take the event before the current and previous points are read.
            touchTracker.update(event);
            //When no of poiner=1
            if (touchTracker.getPressCount() == 1) {
                pointerDown1 = touchTracker.getPreviousPoint(0);
                pointerMove1 = touchTracker.getPoint(0);
                // A one-finger drag moves the bitmap by the pointer's movement since the last
                // event.
                this.center.add(touchTracker.moveDelta(0));

            } else if (touchTracker.getPressCount() == 2) {
            /*
            The screen is touched with two pointer
             */
                //Tracking the two point
                pointerDown1 = touchTracker.getPreviousPoint(0);
                pointerMove1 = touchTracker.getPoint(0);
                pointerDown2 = touchTracker.getPreviousPoint(1);
                pointerMove2 = touchTracker.getPoint(1);

                // Vector from pointer 0 to pointer 1, now and at the previous event; its length
                // and direction drive the pinch and twist.
                Vector2D current = touchTracker.getVector(0, 1);

                Vector2D previous = touchTracker.getPreviousVector(0, 1);

                float distance = current.getLength();
                float previousDistance = previous.getLength();
                // E.g. fingers 100 px apart moving to 120 px multiply scale by 1.2. A previous
                // distance of zero is skipped so the ratio cannot divide by zero.
                if (previousDistance != 0.0f) {
                    this.scale *= distance / previousDistance;
                }

                // Changes rotation by the signed angle between the previous and current finger
                // vectors.
                this.rotation -= Vector2D.getSignedAngleBetween(current, previous);
            }
            this.invalidate();
        } catch (Throwable t) {

        }

        // Returning true claims the gesture, so later move events of it keep arriving here.
        return true;
    }
}
