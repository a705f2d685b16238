/*
 * Starts the colour splash screen with a picture Uri and runs the background decode to completion
 * before checking anything. The tests cover a press and tap on one shape followed by accept, which
 * must leave a full-size result in BitmapHolder.bitmap. They also cover cancel, a missing extra
 * and an unreadable file, each of which must finish with RESULT_CANCELED. BitmapHolder.bitmap is
 * static, so the tests that read it clear it first.
 */
package com.like.photo.effects.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.like.photo.effects.R;
import com.like.photo.effects.TestPictures;
import com.like.photo.effects.bitmap.BitmapHolder;
import com.like.photo.effects.bitmap.BitmapLoadManager;
import com.like.photo.effects.view.SplashShapeView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;

/**
 * The colour splash screen, started as the effects screen starts it (extra "uri", request 301).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The shape buttons shape2 to shape14, used to check that only one of them ends up selected.
     */
    private static final int[] SHAPES = {R.id.shape2, R.id.shape3, R.id.shape4, R.id.shape5, R.id.shape6,
            R.id.shape7, R.id.shape8, R.id.shape9, R.id.shape10, R.id.shape11, R.id.shape12, R.id.shape13,
            R.id.shape14};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Starts the screen with the given "uri" extra (none when null) and runs its picture load to the end. */
    private SplashActivity start(String uri) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        if (uri != null) {
            intent.putExtra("uri", uri);
        }
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        BitmapLoadManager manager = BitmapLoadManager.getInstance();
        // getInstance can return null, in which case the wait is skipped.
        if (manager != null) {
            // The decoder has one thread: once a task queued after the decode has run, its result is posted.
            ExecutorService executor = ReflectionHelpers.getField(manager, "executor");
            // get() blocks this thread until the empty task has run, and the idle below then
            // delivers the posted result.
            executor.submit(() -> { }).get();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Bitmap draw(View view) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        // The bitmap is sized from the preview's FrameLayout params, so they must hold exact pixel
        // sizes; MATCH_PARENT and WRAP_CONTENT are negative and would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(params.width, params.height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void pressAndTapShapeFiveThenAcceptRendersFullSizeSplash() throws Exception {
        // Cleared so a bitmap left by an earlier test cannot pass the checks below.
        BitmapHolder.bitmap = null;
        File picture = TestPictures.write(new File(folder.getRoot(), "picture.png"), 200, 150);
        SplashActivity activity = start(Uri.fromFile(picture).toString());
        FrameLayout image = activity.findViewById(R.id.image_splash);
        // Once the picture is loaded, the splash frame holds one child, the SplashShapeView
        // preview.
        assertEquals(1, image.getChildCount());
        View preview = image.getChildAt(0);
        assertTrue(preview instanceof SplashShapeView);

        Bitmap before = draw(preview);
        View shape5 = activity.findViewById(R.id.shape6);
        // A press at (1, 1) alone must already change what the preview draws, before any click.
        shape5.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(draw(preview).sameAs(before));
        shape5.performClick();
        // After the click, shape6 is the only one of the 13 buttons that is selected.
        for (int id : SHAPES) {
            assertEquals(id == R.id.shape6, activity.findViewById(id).isSelected());
        }

        activity.findViewById(R.id.accept).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result is read from the static BitmapHolder.bitmap and must keep the picture's
        // 200x150 size, whatever size the preview had.
        Bitmap result = BitmapHolder.bitmap;
        assertEquals(200, result.getWidth());
        assertEquals(150, result.getHeight());
        // TestPictures.make paints blue from x = 100 of 200, so the centre (100, 75) must stay
        // blue, while the corner, which lies in the red half, must come out with equal red, green
        // and blue.
        assertEquals(Color.BLUE, result.getPixel(100, 75));
        int corner = result.getPixel(0, 0);
        assertTrue(Color.red(corner) == Color.green(corner) && Color.green(corner) == Color.blue(corner));
    }

    @Test
    public void cancelReturnsCancelled() throws Exception {
        BitmapHolder.bitmap = null;
        File picture = TestPictures.write(new File(folder.getRoot(), "picture.png"), 40, 30);
        SplashActivity activity = start(Uri.fromFile(picture).toString());
        activity.findViewById(R.id.cancel).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Cancel must leave no bitmap in the holder.
        assertNull(BitmapHolder.bitmap);
    }

    @Test
    public void missingUriFinishesCancelled() throws Exception {
        SplashActivity activity = start(null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void unreadablePictureFinishesWithToast() throws Exception {
        // Eight bytes that form no picture, so the decode fails and the screen must finish with
        // the no_image toast.
        File garbage = folder.newFile("garbage.jpg");
        try (FileOutputStream out = new FileOutputStream(garbage)) {
            out.write(new byte[] {1, 2, 3, 4, 5, 6, 7, 8});
        }
        SplashActivity activity = start(Uri.fromFile(garbage).toString());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(activity.getString(R.string.no_image), ShadowToast.getTextOfLatestToast());
    }
}
