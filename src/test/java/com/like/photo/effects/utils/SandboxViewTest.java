package com.like.photo.effects.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.like.photo.effects.TestPictures;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A placed picture (SandboxView, as FrameActivity builds it, with MultiTouchTracker and
 * Vector2D) moves with a one-finger drag, scales with a two-finger spread and turns with a
 * two-finger turn. Checked on the drawn pixels of a 100x50 picture (left red, right blue) that
 * starts centred in a 300x300 view, covering x 100..200, y 125..175.
 */
@RunWith(RobolectricTestRunner.class)
public class SandboxViewTest {

    private SandboxView view;

    @Before
    public void placePicture() {
        view = new SandboxView(RuntimeEnvironment.getApplication(), TestPictures.make(100, 50));
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
        Bitmap first = draw();
        assertEquals(Color.RED, first.getPixel(105, 150));
        assertEquals(Color.BLUE, first.getPixel(195, 150));
        assertEquals(0, first.getPixel(95, 150));
    }

    @Test
    public void oneFingerDragMovesThePictureByTheDrag() {
        touch(MotionEvent.ACTION_DOWN, 150, 150);
        touch(MotionEvent.ACTION_MOVE, 170, 160);
        touch(MotionEvent.ACTION_MOVE, 180, 170);
        touch(MotionEvent.ACTION_UP, 180, 170);
        // Moved by (30, 20): now x 130..230, y 145..195.
        Bitmap b = draw();
        assertEquals(0, b.getPixel(125, 170));
        assertEquals(Color.RED, b.getPixel(135, 190));
        assertEquals(Color.BLUE, b.getPixel(225, 190));
        assertEquals(0, b.getPixel(135, 140));
        assertEquals(0, b.getPixel(235, 190));
    }

    @Test
    public void twoFingerSpreadFrom100To120ScalesByOnePointTwo() {
        touch(MotionEvent.ACTION_DOWN, 100, 150);
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 150, 200, 150);
        touch(MotionEvent.ACTION_MOVE, 90, 150, 210, 150);
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 90, 150, 210, 150);
        touch(MotionEvent.ACTION_UP, 90, 150);
        // Scaled 1.2 about its centre: x 90..210, y 120..180 (1.1 or 1.3 would miss these edges).
        Bitmap b = draw();
        assertEquals(Color.RED, b.getPixel(92, 150));
        assertEquals(Color.BLUE, b.getPixel(208, 150));
        assertEquals(Color.RED, b.getPixel(150 - 5, 122));
        assertEquals(0, b.getPixel(87, 150));
        assertEquals(0, b.getPixel(213, 150));
        assertEquals(0, b.getPixel(150, 117));
    }

    @Test
    public void twoFingerTurnBy90DegreesTurnsThePictureTheSameWay() {
        // The fingers' line turns clockwise on screen, from (100, 0) to (0, 100).
        touch(MotionEvent.ACTION_DOWN, 100, 150);
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 150, 200, 150);
        touch(MotionEvent.ACTION_MOVE, 150, 100, 150, 200);
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 100, 150, 200);
        touch(MotionEvent.ACTION_UP, 150, 100);
        // Turned clockwise, unscaled: x 125..175, y 100..200, the red left half now on top.
        Bitmap b = draw();
        assertEquals(Color.RED, b.getPixel(130, 105));
        assertEquals(Color.BLUE, b.getPixel(170, 195));
        assertEquals(0, b.getPixel(110, 150));
        assertEquals(0, b.getPixel(190, 150));
    }

    private Bitmap draw() {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Dispatches one event; xy holds x, y of pointer 0, then of pointer 1. */
    private void touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        MotionEvent event = MotionEvent.obtain(0, 0, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
