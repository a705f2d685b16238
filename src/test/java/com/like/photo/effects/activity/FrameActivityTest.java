/*
 * Drives the collage screen under Robolectric by launching it with a "framenumber" extra and
 * acting on its views as a user would. Slots are filled by answering the gallery pick and the
 * editor start with results. Saving is checked through the started effects intent and the JPEG it
 * points to. Geometry is checked by turning slot views into rectangles in canvas coordinates, and
 * by drawing the canvas to a bitmap and reading its pixels. The helpers launch, fill,
 * moveBorderBar, draw, slotRects and seekBars are shared by the tests; fill needs a launched
 * activity and clears the started-activity queue when it is done.
 */
package com.like.photo.effects.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.adobe.creativesdk.aviary.AdobeImageEditorActivity;
import com.gc.materialdesign.widgets.ColorSelector;
import com.like.photo.effects.R;
import com.like.photo.effects.TestPictures;
import com.like.photo.effects.utils.SandboxView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The collage screen (FrameActivity): slots filled through the gallery pick and the editor
 * stand-in, save, border gaps (applyBorderMargins), pattern, colour, back, and the 36 layouts.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameActivityTest {

    /**
     * Slot ids in order, so SLOTS[n - 1] is the view of slot n; layouts with fewer slots simply
     * lack the later ids.
     */
    private static final int[] SLOTS = {R.id.frame1, R.id.frame2, R.id.frame3, R.id.frame4, R.id.frame5,
            R.id.frame6, R.id.frame7, R.id.frame8, R.id.frame9};

    @Test
    public void filledCollageSavesJpegAndOpensEffectsElseAsksToFillAll() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "PhotoEditor");
        FrameActivity activity = launch(2);
        View canvas = activity.findViewById(R.id.frame_layout);
        View slot1 = activity.findViewById(R.id.frame1);
        View slot2 = activity.findViewById(R.id.frame2);
        // Sampled two pixels inside slot 2's top-left corner before anything is filled, as the
        // look of an empty slot.
        int empty = draw(canvas).getPixel(slot2.getLeft() + 2, slot2.getTop() + 2);
        fill(activity, 1, Color.RED);
        // The empty slot is marked apart from the white canvas and from a filled slot's background.
        Bitmap half = draw(canvas);
        assertEquals(empty, half.getPixel(slot2.getLeft() + 2, slot2.getTop() + 2));
        assertTrue(empty != Color.WHITE && empty != half.getPixel(slot1.getLeft() + 2, slot1.getTop() + 2));
        // Filling slot 1 again still leaves slot 2 empty.
        fill(activity, 1, Color.RED);
        // Slot 2 is still empty, so saving must only warn: no effects screen starts and nothing is
        // written under PhotoEditor.
        shadowOf(activity).clickMenuItem(R.id.action_saveframe);
        assertEquals("Please fill all layouts first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(!dir.exists() || dir.list().length == 0);

        fill(activity, 2, Color.GREEN);
        shadowOf(activity).clickMenuItem(R.id.action_saveframe);
        // With both slots filled, saving starts pipFramesActivity with the saved file as its data
        // Uri.
        Intent effects = shadowOf(activity).getNextStartedActivity();
        assertEquals(pipFramesActivity.class.getName(), effects.getComponent().getClassName());
        File saved = new File(effects.getData().getPath());
        assertEquals(dir.getCanonicalFile(), saved.getParentFile().getCanonicalFile());
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(saved)) {
            assertEquals(2, in.read(head));
        }
        // 0xFF followed by 0xD8 are the two bytes a JPEG file starts with, so the file is JPEG
        // whatever its name.
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
        // The square canvas, as on screen: each slot shows its own picture at its centre, with
        // color_frameBack (#D6D6D6) around it.
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        Bitmap screen = draw(canvas);
        // Both sides of the saved image equal the canvas width, so pixel positions on screen and
        // in the file line up.
        assertEquals(canvas.getWidth(), jpeg.getWidth());
        assertEquals(canvas.getWidth(), jpeg.getHeight());
        // Slot centres come from the view bounds; the middle row is half the canvas width, which
        // here is also half its height.
        int centre1 = slot1.getLeft() + slot1.getWidth() / 2, centre2 = slot2.getLeft() + slot2.getWidth() / 2;
        int middle = canvas.getWidth() / 2;
        // JPEG shifts colours slightly, so the file is compared within the tolerance of
        // assertColor, and the screen draw is compared the same way.
        assertColor(Color.RED, jpeg.getPixel(centre1, middle));
        assertColor(Color.GREEN, jpeg.getPixel(centre2, middle));
        assertColor(Color.RED, screen.getPixel(centre1, middle));
        assertColor(Color.GREEN, screen.getPixel(centre2, middle));
        // This point, two pixels into slot 2's corner, lies outside the centred 60x60 picture, so
        // it must show the background colour and not green.
        assertColor(0xFFD6D6D6, jpeg.getPixel(slot2.getLeft() + 2, slot2.getTop() + 2));

        // Collage 36 holds three slots; filling them lets it save.
        FrameActivity three = launch(36);
        // A fresh activity is launched, and fill is called for slots 1 to 3, the count this layout
        // is expected to hold.
        for (int slot = 1; slot <= 3; slot++) {
            fill(three, slot, Color.BLUE);
        }
        shadowOf(three).clickMenuItem(R.id.action_saveframe);
        Intent next = shadowOf(three).getNextStartedActivity();
        assertNotNull(next);
        // A started intent with a non-empty file is enough here, because the file's contents were
        // already checked on collage 2.
        assertTrue(new File(next.getData().getPath()).length() > 0);
    }

    @Test
    public void emptyCollageShowsEachSlotWithItsOwnEdge() {
        // Collages 2 and 17 are both drawn with no slot filled.
        for (int number : new int[] {2, 17}) {
            FrameActivity activity = launch(number);
            View canvas = activity.findViewById(R.id.frame_layout);
            View slot1 = activity.findViewById(R.id.frame1);
            Bitmap drawn = draw(canvas);
            int middle = canvas.getHeight() / 2;
            // The empty fill is read halfway across slot 1's width on the middle row, which places
            // slot 1 on that row starting at the canvas's left edge.
            int empty = drawn.getPixel(slot1.getWidth() / 2, middle);
            // Runs of the empty fill across the middle row, parted by the slots' edges.
            int runs = 0;
            // A run starts at each pixel equal to the empty fill whose left neighbour differs.
            // With two slots side by side, the row reads fill, edge, fill and counts 2; because
            // last starts at 0, a fill on the first pixel also counts when the fill is not 0.
            for (int x = 0, last = 0; x < drawn.getWidth(); x++) {
                int pixel = drawn.getPixel(x, middle);
                if (pixel == empty && last != empty) runs++;
                last = pixel;
            }
            // The run count must equal the number of slot views present, so each slot shows its
            // own stretch of fill along the row.
            assertEquals("collage " + number, slotRects(activity, canvas).size(), runs);
        }
    }

    @Test
    public void borderBarGivesEqualGapsOfTheMarginInTwoThreeFiveAndNineSlotCollages() {
        for (int number : new int[] {2, 4, 25, 35}) {
            FrameActivity activity = launch(number);
            // After this call, the layout has been given a margin of 20 pixels.
            int margin = moveBorderBar(activity);
            View canvas = activity.findViewById(R.id.frame_layout);
            List<Rect> slots = slotRects(activity, canvas);
            for (Rect s : slots) {
                // Each gap starts as the distance to the canvas edge, and is then shrunk to the
                // nearest slot on that side.
                int left = s.left, top = s.top;
                int right = canvas.getWidth() - s.right, bottom = canvas.getHeight() - s.bottom;
                for (Rect o : slots) {
                    // Two slots are neighbours only when their spans overlap on the other axis;
                    // slots that meet only at a corner do not count.
                    boolean besideRows = o.top < s.bottom && s.top < o.bottom;
                    boolean besideColumns = o.left < s.right && s.left < o.right;
                    // Example: in a two-column collage with margin 20, slot 1 sits at left 20 and
                    // slot 2 at left 20 + w + 20, which gives slot 1 a left gap of 20 to the
                    // canvas and a right gap of 20 to slot 2.
                    if (besideRows && o.right <= s.left) left = Math.min(left, s.left - o.right);
                    if (besideRows && o.left >= s.right) right = Math.min(right, o.left - s.right);
                    if (besideColumns && o.bottom <= s.top) top = Math.min(top, s.top - o.bottom);
                    if (besideColumns && o.top >= s.bottom) bottom = Math.min(bottom, o.top - s.bottom);
                }
                String where = "collage " + number + " slot " + s;
                // Every outer gap and every gap between neighbours must equal the margin, so a gap
                // of 2 × margin between slots fails.
                assertEquals(where, margin, left);
                assertEquals(where, margin, top);
                assertEquals(where, margin, right);
                assertEquals(where, margin, bottom);
            }
            // Equal cells: the columns of collages 2 and 4; the rows of 35 (its frame5 spans two);
            // the thirds of 25 (its frame1 and frame5 span more).
            Set<Integer> cells = new HashSet<>();
            // The list follows SLOTS order, so index 0 is frame1 and index 4 is frame5, the
            // spanning slots that are left out.
            for (int i = 0; i < slots.size(); i++) {
                if (number == 2 || number == 4 || (number == 25 && i != 0 && i != 4)) {
                    cells.add(slots.get(i).width());
                } else if (number == 35 && i != 4) {
                    cells.add(slots.get(i).height());
                }
            }
            // A single value in the set means every compared width or height is equal.
            assertEquals("collage " + number + " cells " + cells, 1, cells.size());
        }
    }

    @Test
    public void patternStripColourPickerAndBack() {
        FrameActivity activity = launch(4);
        View canvas = activity.findViewById(R.id.frame_layout);
        // The pattern button is tapped three times, after which the strip must be visible.
        for (int tap = 0; tap < 3; tap++) {
            activity.findViewById(R.id.ll_pattern).performClick();
        }
        LinearLayout strip = activity.findViewById(R.id.bg_gallery);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // The strip holds 33 entries; entry 4, the fifth, wraps a view whose click sets the canvas
        // background from pattern5.
        assertEquals(33, strip.getChildCount());
        ((ViewGroup) strip.getChildAt(4)).getChildAt(0).performClick();
        assertEquals(R.drawable.pattern5, shadowOf(canvas.getBackground()).getCreatedFromResId());

        activity.findViewById(R.id.ll_btncolor).performClick();
        ColorSelector picker = (ColorSelector) ShadowDialog.getLatestDialog();
        // The picker's SeekBars are collected depth-first from its window, and the first three are
        // taken as red, green and blue.
        List<SeekBar> rgb = seekBars(picker.getWindow().getDecorView(), new ArrayList<SeekBar>());
        assertEquals(Color.WHITE, Color.rgb(rgb.get(0).getProgress(), rgb.get(1).getProgress(),
                rgb.get(2).getProgress()));
        // Red goes to 0 and blue to 40 while green stays at 255, giving rgb(0, 255, 40) once the
        // positive button is pressed; idling the looper lets the choice reach the canvas.
        rgb.get(0).setProgress(0);
        rgb.get(2).setProgress(40);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int chosen = Color.rgb(0, 255, 40);
        assertEquals(chosen, ((ColorDrawable) canvas.getBackground()).getColor());

        int margin = moveBorderBar(activity);
        Bitmap drawn = draw(canvas);
        View slot2 = activity.findViewById(R.id.frame2);
        // With margin 20, x = 10 lies in the left gap and slot2.getLeft() - 10 lies in the gap
        // between slots 1 and 2, so both points on the middle row show the chosen colour through
        // the border.
        assertEquals(chosen, drawn.getPixel(margin / 2, canvas.getHeight() / 2));
        assertEquals(chosen, drawn.getPixel(slot2.getLeft() - margin / 2, canvas.getHeight() / 2));

        // The picker reopens on the last chosen colour.
        activity.findViewById(R.id.ll_btncolor).performClick();
        rgb = seekBars(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<SeekBar>());
        assertEquals(chosen, Color.rgb(rgb.get(0).getProgress(), rgb.get(1).getProgress(),
                rgb.get(2).getProgress()));
        ShadowDialog.getLatestDialog().dismiss();

        // Pressing back on this screen must close it.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyCollageLayoutHasItsSlotsApartInsideTheCanvasWithAndWithoutBorder() throws Exception {
        // One activity is launched and then rebuilt in place for each of the 36 layouts, so the
        // private frameNumber and slotCount are reached by reflection.
        FrameActivity activity = launch(1);
        ViewGroup canvas = activity.findViewById(R.id.frame_layout);
        Field frameNumber = FrameActivity.class.getDeclaredField("frameNumber");
        Field slotCount = FrameActivity.class.getDeclaredField("slotCount");
        frameNumber.setAccessible(true);
        slotCount.setAccessible(true);
        for (int number = 1; number <= 36; number++) {
            // As onCreate does for the "framenumber" extra, on a cleared canvas.
            canvas.removeAllViews();
            frameNumber.setInt(activity, number);
            // inflateFrameLayout reads the frameNumber set just before it, and slotCount
            // afterwards gives the number of slots that layout should have.
            activity.inflateFrameLayout();
            // Each layout is checked first as inflated, then after applyBorderMargins(20) on the
            // same views; the idle lets the new layout pass run before bounds are read.
            for (int margin : new int[] {0, 20}) {
                if (margin > 0) {
                    activity.applyBorderMargins(margin);
                }
                shadowOf(Looper.getMainLooper()).idle();
                List<Rect> slots = slotRects(activity, canvas);
                assertEquals("collage " + number, slotCount.getInt(activity), slots.size());
                Rect bounds = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
                for (Rect s : slots) {
                    String where = "collage " + number + " margin " + margin + " slot " + s;
                    // Each slot must lie wholly inside the canvas and have non-zero area.
                    assertTrue(where, bounds.contains(s) && !s.isEmpty());
                    for (Rect o : slots) {
                        // Rect.intersects needs a positive overlap, so slots that share an edge
                        // with no gap still pass at margin 0; a slot is skipped against itself by
                        // identity.
                        assertTrue(where + " overlap " + o, o == s || !Rect.intersects(o, s));
                    }
                }
            }
        }
    }

    /**
     * setup runs the activity through create, start and resume and makes it visible; the idle then
     * runs whatever the screen has posted to the main looper.
     */
    private static FrameActivity launch(int number) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrameActivity.class);
        intent.putExtra("framenumber", number);
        FrameActivity activity = Robolectric.buildActivity(FrameActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Taps the slot, answers the gallery pick with a 60x60 picture of one colour and runs the
     * editor stand-in.
     */
    private static void fill(FrameActivity activity, int slot, int color) throws Exception {
        Bitmap solid = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        solid.eraseColor(color);
        File picture = TestPictures.write(new File(activity.getCacheDir(), "pick" + slot + ".png"), solid);
        FrameLayout frame = activity.findViewById(SLOTS[slot - 1]);
        frame.performClick();
        ShadowActivity shadow = shadowOf(activity);
        // Tapping the slot must start a chooser for result with request code 99; the gallery
        // intent inside it is read from EXTRA_INTENT, where Intent.createChooser places it.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(99, pick.requestCode);
        Intent gallery = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The pick is answered with a file Uri of the picture just written, and the screen must
        // then start the editor with request code 210.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult edit = shadow.getNextStartedActivityForResult();
        assertEquals(210, edit.requestCode);
        // The editor activity is only created, and the result code and data it sets are passed
        // back unchanged as its answer.
        Activity editor = Robolectric.buildActivity(AdobeImageEditorActivity.class, edit.intent).create().get();
        shadow.receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // A SandboxView as the slot's first child shows that the edited picture was placed.
        assertTrue(frame.getChildAt(0) instanceof SandboxView);
        // Clearing the queue means a later getNextStartedActivity in a test sees the save's start,
        // not the pick or the editor.
        shadow.clearNextStartedActivities();
    }

    /** Opens the border panel and releases its bar at progress 18: margin 20 (progress + 2). */
    private static int moveBorderBar(FrameActivity activity) {
        activity.findViewById(R.id.ll_framesize).performClick();
        SeekBar bar = activity.findViewById(R.id.seekbar_border);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // setProgress alone reports only onProgressChanged, so the release is called on the
        // listener by hand; the returned 20 is progress 18 plus 2.
        bar.setProgress(18);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
        return 20;
    }

    private static Bitmap draw(View view) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn;
    }

    /** Within 6 per channel, as JPEG keeps them. */
    private static void assertColor(int expected, int actual) {
        // Shifts 0, 8, 16 and 24 cover blue, green, red and alpha. For example, expected
        // 0xFFFF0000 and actual 0xFFFA0305 pass with differences of 5, 3 and 5, while a difference
        // of 7 in any channel fails.
        for (int shift = 0; shift < 32; shift += 8) {
            assertEquals(Integer.toHexString(actual), (expected >> shift) & 0xFF, (actual >> shift) & 0xFF, 6);
        }
    }

    /** The slots frame1..frame9 present, in canvas coordinates. */
    private static List<Rect> slotRects(Activity activity, View canvas) {
        List<Rect> rects = new ArrayList<>();
        for (int id : SLOTS) {
            View slot = activity.findViewById(id);
            if (slot != null) {
                Rect r = new Rect();
                // getDrawingRect gives the slot's own bounds, and offsetDescendantRectToMyCoords
                // moves them into the canvas's space, which requires the slot to be a descendant
                // of the canvas.
                slot.getDrawingRect(r);
                ((ViewGroup) canvas).offsetDescendantRectToMyCoords(slot, r);
                rects.add(r);
            }
        }
        return rects;
    }

    private static List<SeekBar> seekBars(View view, List<SeekBar> found) {
        // The tree is walked depth-first into the same list, which is then returned, so the bars
        // come in child order.
        if (view instanceof SeekBar) {
            found.add((SeekBar) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                seekBars(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
