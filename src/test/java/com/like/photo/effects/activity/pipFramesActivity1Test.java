/*
 * Drives pipFramesActivity1 under Robolectric, with a 200 by 150 picture whose left side reads red
 * and right side blue in the pixel checks. setUp fakes OpenGL ES 2.0 before any launch. launch
 * builds the activity with a URI as intent data and keeps the controller so a test can pause the
 * activity later. openCategory opens the frame strip and taps one category. The tests cover a
 * content URI whose provider lacks the DATA column, the shown and blurred picture, frames read
 * from FrameDatabaseHelper, and a category with no stored frames both online and offline;
 * waitUntil, animate and shown come from pipFramesActivityTest.
 */
package com.like.photo.effects.activity;

import static com.like.photo.effects.activity.pipFramesActivityTest.animate;
import static com.like.photo.effects.activity.pipFramesActivityTest.shown;
import static com.like.photo.effects.activity.pipFramesActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.like.photo.effects.R;
import com.like.photo.effects.TestPictures;
import com.like.photo.effects.database.FrameDatabaseHelper;
import com.like.photo.effects.utils.SandboxView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The older effects screen shows and blurs the picture, and reaches
 * the frame store: a category tap lists the stored frames through showFrameList.
 */
@RunWith(RobolectricTestRunner.class)
public class pipFramesActivity1Test {

    private Context app;

    @Before
    public void setUp() {
        // Set before any test launches, so every screen built here sees an ES 2.0 device.
        pipFramesActivityTest.openGlEs2();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Holds the controller from the latest launch so a test can pause that activity; it stays null
     * until launch runs.
     */
    private ActivityController<pipFramesActivity1> controller;

    private pipFramesActivity1 launch() throws Exception {
        // Written into the app's files dir; x 10 and x 190 fall in its left and right halves.
        File picture = TestPictures.write(new File(app.getFilesDir(), "in.png"), 200, 150);
        return launch(Uri.fromFile(picture));
    }

    private pipFramesActivity1 launch(Uri data) {
        Intent intent = new Intent(app, pipFramesActivity1.class).setData(data);
        // setup() takes the activity through create, start and resume, so the activity returned is
        // already showing.
        controller = Robolectric.buildActivity(pipFramesActivity1.class, intent).setup();
        return controller.get();
    }

    /** A picture provider whose rows have no DATA column. */
    public static class NoDataProvider extends ContentProvider {
        /**
         * Every query returns one row holding only a display name, whatever URI, projection or
         * selection is asked, so code that looks up the DATA column finds none.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[] {"picture.png"});
            return cursor;
        }
        /**
         * The type is fixed to PNG, and insert, delete and update change nothing.
         */
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void pictureFromAProviderWithoutTheDataColumnOpens() {
        Robolectric.setupContentProvider(NoDataProvider.class, "pictures");
        pipFramesActivity1 activity = launch(Uri.parse("content://pictures/1"));
        // The only check is that the missing column does not make the screen finish.
        assertFalse(activity.isFinishing());
    }

    /**
     * Each category row holds a tappable view whose id equals the row's index, so one id picks
     * both the row and the button inside it. The method returns the extra strip, which that
     * category fills.
     */
    private ViewGroup openCategory(pipFramesActivity1 activity, int id) {
        activity.findViewById(R.id.imgbtn_frame).performClick();
        animate();
        ViewGroup categories = activity.findViewById(R.id.frame_gallery);
        categories.getChildAt(id).findViewById(id).performClick();
        animate();
        return activity.findViewById(R.id.frame_gallery_extra);
    }

    @Test
    public void showsAndBlursThePicture() throws Exception {
        pipFramesActivity1 activity = launch();
        ImageView image = activity.findViewById(R.id.touchimgvw_frame);
        // The picture loads off the main thread, so the test waits until the drawable is set.
        waitUntil(() -> image.getDrawable() != null);
        Bitmap picture = shown(image.getDrawable());
        assertEquals(Color.RED, picture.getPixel(10, 75));
        assertEquals(Color.BLUE, picture.getPixel(190, 75));

        ViewGroup main = activity.findViewById(R.id.pip_mainlayout);
        // The blur tap is repeated inside the loop because taps made before the blur is ready set
        // no background.
        waitUntil(() -> {
            activity.findViewById(R.id.imgbtn_blur).performClick();
            return main.getBackground() != null;
        });
        // In blur mode the picture view is hidden and the blurred bitmap becomes the main layout's
        // background.
        assertEquals(View.GONE, image.getVisibility());
        Bitmap blurred = shown(main.getBackground());
        assertEquals(200, blurred.getWidth());
        // The centre column (100, 75) lies where red meets blue, so a real blur shows both
        // channels above 50.
        int mixed = blurred.getPixel(100, 75);
        assertTrue(Color.red(mixed) > 50 && Color.blue(mixed) > 50);
        // The movable picture sits in a SandboxView added as the last child, on top of the blurred
        // background.
        assertTrue(main.getChildAt(main.getChildCount() - 1) instanceof SandboxView);

        // Reset's "No" keeps blur mode: a frame tap then leaves it and takes the movable picture away.
        activity.findViewById(R.id.imgbtn_reset).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.exitdialogbtn_close).performClick();
        activity.findViewById(R.id.imgbtn_frame).performClick();
        assertFalse(main.getChildAt(main.getChildCount() - 1) instanceof SandboxView);
    }

    @Test
    public void categoryTapShowsStoredFrames() throws Exception {
        // Frames for category 2 are stored before launch, so tapping that category finds them in
        // the database.
        FrameDatabaseHelper store = new FrameDatabaseHelper(app);
        for (int i = 0; i < 2; i++) {
            // The two frames are 40 by 30 and 60 by 30, so their width tells them apart, and each
            // file name starts with the category number.
            File frame = TestPictures.write(new File(app.getFilesDir(), "2_frame" + i + ".png"), 40 + 20 * i, 30);
            store.addFrame(frame.getPath(), 2, frame.getPath());
        }
        pipFramesActivity1 activity = launch();
        ViewGroup frames = openCategory(activity, 2);
        assertEquals(View.VISIBLE, frames.getVisibility());
        // There is one view per stored frame and no progress bar.
        assertEquals(2, frames.getChildCount());
        // Index 1 is the 60 by 30 frame, which must become the framell background pixel for pixel.
        frames.getChildAt(1).findViewById(1).performClick();
        Bitmap overlay = shown(activity.findViewById(R.id.framell).getBackground());
        assertTrue(TestPictures.make(60, 30).sameAs(overlay));

        // A pause with a frame applied keeps the picture the screen still reads.
        controller.pause();
        // The sleep gives any work started by the pause time to finish before the file is checked.
        Thread.sleep(300);
        assertTrue(new File(activity.getIntent().getData().getPath()).exists());
    }

    @Test
    public void categoryWithoutStoredFramesWaitsOnlineAndToastsOffline() throws Exception {
        // Nothing is stored for category 0 in this test.
        pipFramesActivity1 activity = launch();
        ViewGroup frames = openCategory(activity, 0);
        assertEquals(View.VISIBLE, frames.getVisibility());
        // With no stored frames and a network present, the strip's first child is a progress bar.
        assertTrue(frames.getChildAt(0) instanceof ProgressBar);

        // Clearing the active network makes the next category tap see the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ViewGroup categories = activity.findViewById(R.id.frame_gallery);
        // Category 1 also has no stored frames; offline, the strip is emptied and the
        // no-connection text is toasted.
        categories.getChildAt(1).findViewById(1).performClick();
        assertEquals(0, frames.getChildCount());
        assertEquals(app.getString(R.string.netconnectionnot), ShadowToast.getTextOfLatestToast());
    }
}
