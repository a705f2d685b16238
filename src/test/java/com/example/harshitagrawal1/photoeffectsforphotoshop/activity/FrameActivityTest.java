/*
 * Drives the collage screen through Robolectric, launching FrameActivity with a framenumber extra
 * in each test. One test fills a slot by answering the gallery pick and the editor request through
 * the activity's shadow, then checks that saving with an empty slot only shows a toast. The other
 * checks the pattern strip, then checks that, with a thicker border, every slot of two collages
 * stays inside the canvas without overlapping another.
 */
package com.example.harshitagrawal1.photoeffectsforphotoshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.aviary.android.feather.sdk.FeatherActivity;
import com.like.photo.effects.R;
import com.like.photo.effects.TestPictures;
import com.like.photo.effects.utils.SandboxView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The older collage screen: started directly with a framenumber, a slot is filled
 * through the gallery pick and the FeatherActivity editor stand-in; the pattern strip and the
 * border bar.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so its views exist before a
     * test looks them up.
     */
    private static FrameActivity launch(int number) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FrameActivity.class);
        return Robolectric.buildActivity(FrameActivity.class, start.putExtra("framenumber", number))
                .setup().get();
    }

    @Test
    public void slotIsFilledThroughTheFeatherEditor() throws Exception {
        FrameActivity activity = launch(2);
        File picture = TestPictures.write(new File(activity.getCacheDir(), "pick.png"), 40, 30);
        FrameLayout slot = activity.findViewById(R.id.frame2);
        fill(activity, slot, picture);

        // One fill leaves exactly one SandboxView in the tapped slot and leaves frame1 untouched.
        assertEquals(1, slot.getChildCount());
        assertTrue(slot.getChildAt(0) instanceof SandboxView);
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.frame1)).getChildCount());

        // Filling frame2 again still leaves frame1 empty, so the collage is not saved.
        fill(activity, slot, picture);
        // fill cleared the started intents, so the null below means the save itself started
        // nothing.
        shadowOf(activity).clickMenuItem(R.id.action_saveframe);
        assertEquals("Please fill all layouts first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void patternStripAndBorderBarKeepTheSlotsInPlace() {
        FrameActivity activity = launch(25);
        for (int tap = 0; tap < 2; tap++) {
            activity.findViewById(R.id.btn_frames).performClick();
        }
        assertEquals(33, ((ViewGroup) activity.findViewById(R.id.bg_gallery)).getChildCount());

        // Collage 25 comes last, so after the loop activity still refers to it for the width
        // check.
        for (int number : new int[] {28, 25}) {
            activity = launch(number);
            activity.findViewById(R.id.btn_framesize).performClick();
            SeekBar bar = activity.findViewById(R.id.seekbar_border);
            bar.setProgress(18);
            // setProgress alone does not call onStopTrackingTouch, which only a user drag
            // triggers, so the listener is called directly. Idling then runs whatever it posted to
            // the main looper before positions are read.
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup canvas = activity.findViewById(R.id.frame_layout);
            Rect bounds = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
            List<Rect> slots = new ArrayList<>();
            for (int id : new int[] {R.id.frame1, R.id.frame2, R.id.frame3, R.id.frame4, R.id.frame5}) {
                View slot = activity.findViewById(id);
                // A collage with fewer slots lacks some of these ids, so findViewById returns null
                // and those are skipped.
                if (slot != null) {
                    Rect r = new Rect();
                    slot.getDrawingRect(r);
                    // Moves the rect into frame_layout's coordinates, so slots nested at different
                    // depths are compared with bounds in one space.
                    canvas.offsetDescendantRectToMyCoords(slot, r);
                    slots.add(r);
                }
            }
            for (Rect s : slots) {
                assertTrue("collage " + number + " slot " + s, bounds.contains(s) && !s.isEmpty());
                for (Rect o : slots) {
                    // o == s skips a rect paired with itself. Rect.intersects is strict, so two
                    // slots that only share an edge do not count as overlapping.
                    assertTrue("collage " + number + " overlap " + s + " " + o, o == s || !Rect.intersects(o, s));
                }
            }
        }
        // Collage 25's lower thirds keep one width.
        Set<Integer> thirds = new HashSet<>();
        for (int id : new int[] {R.id.frame2, R.id.frame3, R.id.frame4}) {
            thirds.add(activity.findViewById(id).getWidth());
        }
        // A set holding one width means frame2, frame3 and frame4 are equally wide.
        assertEquals("widths " + thirds, 1, thirds.size());
    }

    /** Taps the slot, answers the gallery pick with the picture and runs the editor stand-in. */
    private static void fill(FrameActivity activity, FrameLayout slot, File picture) {
        slot.performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The tap is expected to have started a gallery pick for result with request code 99.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(99, pick.requestCode);
        // receiveResult hands the pick back to the activity's onActivityResult with the picture's
        // file URI.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        ShadowActivity.IntentForResult edit = shadow.getNextStartedActivityForResult();
        assertEquals(210, edit.requestCode);
        assertEquals(FeatherActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(picture), edit.intent.getData());
        // create() runs only onCreate, where the editor activity is expected to have already set
        // RESULT_OK and its result intent.
        Activity editor = Robolectric.buildActivity(FeatherActivity.class, edit.intent).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        shadow.receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the queue keeps a later fill, or the save check, from seeing intents started
        // here.
        shadow.clearNextStartedActivities();
    }
}
