/*
 * Exercises pipFramesActivity under Robolectric. setUp fakes OpenGL ES 2.0, writes a 200 by 150
 * picture and launches the screen with that picture as intent data. tearDown clears the static
 * BitmapHolder.bitmap, which the splash flow fills. The static helpers waitUntil, animate, shown
 * and openGlEs2 are shared with pipFramesActivity1Test, and the private helpers find the picture
 * view, send Back and fire toolbar menu items. The tests tap buttons and dialogs, hand activity
 * results back through the shadow, and read drawn pixels to check what the screen displays and
 * saves.
 */
package com.like.photo.effects.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.adobe.creativesdk.aviary.AdobeImageEditorActivity;
import com.like.photo.effects.R;
import com.like.photo.effects.TestPictures;
import com.like.photo.effects.bitmap.BitmapHolder;
import com.like.photo.effects.database.FrameDatabaseHelper;
import com.like.photo.effects.utils.SandboxView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The effects screen ( frames, new-app dialog, blur, reset, edit, splash, back; save and
 * share) and the stored frames it shows through showDownloadedFrames.
 */
@RunWith(RobolectricTestRunner.class)
public class pipFramesActivityTest {

    /**
     * The input picture; the edit, splash and share intents must all carry its URI.
     */
    private File picture;
    /**
     * Kept so the splash test can pause and resume the same activity.
     */
    private ActivityController<pipFramesActivity> controller;
    private pipFramesActivity activity;

    /** Runs the main looper and waits for background threads until the condition holds. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Wall-clock time, because the background threads run in real time; a load that never ends
        // fails after 15 s instead of looping forever.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Sleeping lets worker threads make progress, and idling then runs anything they
            // posted to the main looper, so conditions that need both can become true.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets the strip animations run to their end. */
    static void animate() {
        // Any strip animation longer than 600 ms would still be moving when the next check runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The pixels of a picture drawable or a background, at its own size. */
    static Bitmap shown(Drawable drawable) {
        // The bitmap takes the drawable's intrinsic size, so a bitmap drawable is drawn 1:1 and
        // pixel coordinates match its source; a drawable with no intrinsic size reports -1, and
        // createBitmap rejects that.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        // Without bounds the drawable would draw into an empty rectangle and leave the bitmap
        // blank.
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A device with OpenGL ES 2.0, which the effects screens need (Robolectric reports none). */
    static void openGlEs2() {
        ConfigurationInfo info = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in the upper 16 bits and the minor version in the
        // lower 16 bits, so this value is 2.0.
        info.reqGlEsVersion = 0x20000;
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setDeviceConfigurationInfo(info);
    }

    @Before
    public void setUp() throws Exception {
        openGlEs2();
        // Each test gets a fresh picture; x 10 and x 190 fall in its red and blue halves.
        picture = TestPictures.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "in.png"), 200, 150);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), pipFramesActivity.class);
        intent.setData(Uri.fromFile(picture));
        controller = Robolectric.buildActivity(pipFramesActivity.class, intent).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Clearing the static picture keeps one test's result from satisfying a later test's
        // check.
        BitmapHolder.bitmap = null;
    }

    private ImageView touchImage() {
        return activity.findViewById(R.id.touchimgvw_frame);
    }

    private void back() {
        // Only a key-down event is sent, so the screen's Back handling is reached through the
        // key-down path.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private void menu(int id) {
        Toolbar toolbar = activity.findViewById(R.id.frameLayout_toolbar);
        // performIdentifierAction returns true only when the item exists and its action ran, so a
        // missing menu item fails here.
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void framesStripSetsOverlayAndBackStepsOut() throws Exception {
        waitUntil(() -> touchImage().getDrawable() != null);
        Bitmap shownPicture = shown(touchImage().getDrawable());
        assertEquals(200, shownPicture.getWidth());
        assertEquals(Color.RED, shownPicture.getPixel(10, 75));
        assertEquals(Color.BLUE, shownPicture.getPixel(190, 75));

        activity.findViewById(R.id.ll_frame).performClick();
        animate();
        assertEquals(View.GONE, activity.findViewById(R.id.btn_gallery).getVisibility());
        ViewGroup categories = activity.findViewById(R.id.frame_gallery);
        assertEquals(View.VISIBLE, categories.getVisibility());
        // Eleven category rows are shown.
        assertEquals(11, categories.getChildCount());

        categories.getChildAt(0).findViewById(0).performClick();
        animate();
        ViewGroup frames = activity.findViewById(R.id.frame_gallery_extra);
        assertEquals(View.GONE, categories.getVisibility());
        assertEquals(View.VISIBLE, frames.getVisibility());
        // With nothing stored in the database, category 0 lists 8 frames.
        assertEquals(8, frames.getChildCount());

        // Frame 1 of category 0 is frame_goodnight2, and it must be drawn 1:1 as the framell
        // background.
        frames.getChildAt(1).findViewById(1).performClick();
        Bitmap frame = BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame_goodnight2);
        assertTrue(frame.sameAs(shown(activity.findViewById(R.id.framell).getBackground())));

        // Back unwinds one level per press: from the frames to the categories, then to the bottom
        // bar with the gallery button, then it finishes the screen.
        back();
        assertEquals(View.GONE, frames.getVisibility());
        assertEquals(View.VISIBLE, categories.getVisibility());
        back();
        assertEquals(View.GONE, categories.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_gallery).getVisibility());
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newAppCategoriesOfferTheMarket() {
        activity.findViewById(R.id.ll_frame).performClick();
        animate();
        ViewGroup categories = activity.findViewById(R.id.frame_gallery);
        // Categories 4 to 7 carry the "new" badge; tapping one opens a dialog instead of listing
        // frames.
        for (int id = 4; id <= 7; id++) {
            assertEquals(View.VISIBLE, categories.getChildAt(id).findViewById(R.id.frame_new_view).getVisibility());
            categories.getChildAt(id).findViewById(id).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.newapp_btn_download).performClick();
            // Download closes the dialog and starts an ACTION_VIEW market intent for each of these
            // categories.
            assertFalse(dialog.isShowing());
            Intent market = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, market.getAction());
            assertEquals("market://details?id=com.example.pictureborders", market.getDataString());
        }
        // None of these taps added anything to the extra strip.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.frame_gallery_extra)).getChildCount());
    }

    @Test
    public void blurShowsBlurredBackgroundAndResetRestoresOriginal() throws Exception {
        ViewGroup main = activity.findViewById(R.id.pip_mainlayout);
        // Until the background blur is done a tap only toasts.
        waitUntil(() -> {
            activity.findViewById(R.id.ll_blur).performClick();
            return main.getBackground() != null;
        });
        assertEquals(View.GONE, touchImage().getVisibility());
        Bitmap blurred = shown(main.getBackground());
        // 40% of the picture; where red meets blue the blur mixes both.
        assertEquals(80, blurred.getWidth());
        // (40, 30) is the centre of the 80 by 60 blurred bitmap, since 150 × 0.4 = 60.
        int mixed = blurred.getPixel(40, 30);
        assertTrue(Color.red(mixed) > 50 && Color.blue(mixed) > 50);
        assertTrue(main.getChildAt(main.getChildCount() - 1) instanceof SandboxView);

        activity.findViewById(R.id.ll_reset).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The exact dialog text is checked, spelling included.
        assertEquals("You are loosing your edited image.Do you want to reset?",
                ((TextView) dialog.findViewById(R.id.exitdialog_text)).getText().toString());
        dialog.findViewById(R.id.exitdialogbtn_close).performClick();
        assertNotNull(main.getBackground());
        // "No" keeps blur mode: a frame tap then leaves it and takes the movable picture away.
        activity.findViewById(R.id.ll_frame).performClick();
        assertFalse(main.getChildAt(main.getChildCount() - 1) instanceof SandboxView);

        activity.findViewById(R.id.ll_reset).performClick();
        // exitdialogButtonok confirms the reset: the background is dropped, the picture view shows
        // again and the movable picture is removed.
        ShadowDialog.getLatestDialog().findViewById(R.id.exitdialogButtonok).performClick();
        assertNull(main.getBackground());
        assertEquals(View.VISIBLE, touchImage().getVisibility());
        assertFalse(main.getChildAt(main.getChildCount() - 1) instanceof SandboxView);
    }

    @Test
    public void editorResultIsShown() throws Exception {
        waitUntil(() -> touchImage().getDrawable() != null);
        activity.findViewById(R.id.ll_edit).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The edit button starts the editor for result with request code 210 and the input picture
        // as its data.
        assertEquals(210, started.requestCode);
        assertEquals(AdobeImageEditorActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(picture), started.intent.getData());

        // Building the editor with the same intent yields the result intent it prepares, including
        // the output URI.
        Activity editor = Robolectric.buildActivity(AdobeImageEditorActivity.class, started.intent).setup().get();
        Intent result = shadowOf(editor).getResultIntent();
        // The edit: the editor's output picture differs from the input.
        Uri output = result.getParcelableExtra("extra-output-uri");
        // A 40 px wide output tells the edited picture apart from the 200 px original.
        TestPictures.write(new File(output.getPath()), 40, 30);

        // A cancelled result leaves the original 200 px picture on screen.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(200, shown(touchImage().getDrawable()).getWidth());
        shadowOf(activity).receiveResult(started.intent, shadowOf(editor).getResultCode(), result);
        // An OK result makes the screen reload from the output URI off the main thread, so the
        // test waits for the 40 px width.
        waitUntil(() -> touchImage().getDrawable() != null && shown(touchImage().getDrawable()).getWidth() == 40);
    }

    @Test
    public void splashResultIsShown() throws Exception {
        // A frame first; the screen pauses while the splash screen reads its picture.
        activity.findViewById(R.id.ll_frame).performClick();
        animate();
        ((ViewGroup) activity.findViewById(R.id.frame_gallery)).getChildAt(0).findViewById(0).performClick();
        animate();
        ((ViewGroup) activity.findViewById(R.id.frame_gallery_extra)).getChildAt(1).findViewById(1).performClick();
        // The splash button starts SplashActivity for result with code 301 and passes the picture
        // URI as the string extra "uri".
        activity.findViewById(R.id.ll_splash).performClick();
        controller.pause();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(301, started.requestCode);
        assertEquals(SplashActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(picture).toString(), started.intent.getStringExtra("uri"));

        Activity splash = Robolectric.buildActivity(SplashActivity.class, started.intent).setup().get();
        ViewGroup image = splash.findViewById(R.id.image_splash);
        // The splash screen fills image_splash asynchronously.
        waitUntil(() -> image.getChildCount() > 0);
        splash.findViewById(R.id.accept).performClick();
        // Accept leaves the finished picture in the static BitmapHolder.
        assertNotNull(BitmapHolder.bitmap);
        shadowOf(activity).receiveResult(started.intent, shadowOf(splash).getResultCode(), null);
        controller.resume();
        // After the result and the resume, the screen shows exactly the bitmap the splash screen
        // left in the holder.
        assertTrue(BitmapHolder.bitmap.sameAs(shown(touchImage().getDrawable())));
    }

    @Test
    public void saveWritesJpegAndGoesHomeElseStaysWithAToast() throws Exception {
        // Mounted storage makes the save go as far as writing the file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        waitUntil(() -> touchImage().getDrawable() != null);
        // A plain file where the PhotoEditor folder goes: nothing can be written.
        File folder = new File(Environment.getExternalStorageDirectory(), "PhotoEditor");
        // A plain file with the folder's name means the folder cannot be created, so the write
        // fails.
        assertTrue(folder.createNewFile());
        menu(R.id.action_pipsave);
        // Tapping this dialog button starts the save, which shows a progress dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.framealertdialogbtn_close).performClick();
        ProgressDialog failing = (ProgressDialog) ShadowDialog.getLatestDialog();
        waitUntil(() -> !failing.isShowing());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        // A failed save starts no screen and sends no broadcast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().isEmpty());
        // Deleting the blocking file lets the second save create the folder.
        assertTrue(folder.delete());

        menu(R.id.action_pipsave);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.framealertdialogbtn_close).performClick();
        assertFalse(dialog.isShowing());
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // A successful save ends by starting the home screen, so the test waits for that.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertFalse(progress.isShowing());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartScreenActivity.class.getName(), home.getComponent().getClassName());
        // The flags must equal CLEAR_TOP alone.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());

        File[] saved = new File(Environment.getExternalStorageDirectory(), "PhotoEditor").listFiles();
        assertEquals(1, saved.length);
        // Exactly one file was written; the name ends in .jpg, and the header decode below
        // confirms it is a JPEG.
        assertTrue(saved[0].getName().endsWith(".jpg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved[0].getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        View main = activity.findViewById(R.id.pip_mainlayout);
        // The saved width equals the main layout's width, not the picture's 200 px.
        assertEquals(main.getWidth(), jpeg.getWidth());
        // The shown picture, red left of the middle and blue right of it.
        int left = jpeg.getPixel(jpeg.getWidth() / 2 - 20, jpeg.getHeight() / 2);
        int right = jpeg.getPixel(jpeg.getWidth() / 2 + 20, jpeg.getHeight() / 2);
        // The loose limits allow for JPEG colour error.
        assertTrue(Color.red(left) > 200 && Color.blue(left) < 60);
        assertTrue(Color.blue(right) > 200 && Color.red(right) < 60);
    }

    @Test
    public void shareRowsSendThePicture() {
        Uri stream = Uri.fromFile(picture);
        int[] rows = {R.id.dialogsave_sharetofb, R.id.dialogsave_sharetoinstagram,
                R.id.dialogsave_sharetowhatsapp, R.id.dialogsave_sharetoother};
        // Each of the four share rows must send ACTION_SEND of type image/png with the input
        // picture as EXTRA_STREAM, and the WhatsApp row also sets its package.
        for (int row : rows) {
            menu(R.id.action_pipshare);
            ShadowDialog.getLatestDialog().findViewById(row).performClick();
            Intent share = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("image/png", share.getType());
            assertEquals(stream, share.getParcelableExtra(Intent.EXTRA_STREAM));
            if (row == R.id.dialogsave_sharetowhatsapp) {
                assertEquals("com.whatsapp", share.getPackage());
            }
        }
        // The latest toast asks the user to save before sharing.
        assertEquals("Please save before share", ShadowToast.getTextOfLatestToast());
        // The dialog's save row saves the picture and toasts "Saved".
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogsave_sharetosave).performClick();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storedFramesShownByDownloadResult() throws Exception {
        File frameFile = TestPictures.write(new File(activity.getFilesDir(), "3_frame0.png"), 40, 30);
        // Stores one 40 by 30 frame for category 3.
        new FrameDatabaseHelper(activity).addFrame(frameFile.getPath(), 3, frameFile.getPath());
        activity.findViewById(R.id.ll_frame).performClick();
        animate();

        // onResult(true, 3) reports a finished download for category 3, and the screen then lists
        // that category's stored frames in the extra strip.
        activity.onResult(true, 3);
        animate();
        ViewGroup frames = activity.findViewById(R.id.frame_gallery_extra);
        assertEquals(View.VISIBLE, frames.getVisibility());
        // One stored frame gives one view.
        assertEquals(1, frames.getChildCount());
        frames.getChildAt(0).findViewById(0).performClick();
        Bitmap overlay = shown(activity.findViewById(R.id.framell).getBackground());
        // The stored 40 by 30 picture becomes the overlay.
        assertTrue(TestPictures.make(40, 30).sameAs(overlay));
    }
}
