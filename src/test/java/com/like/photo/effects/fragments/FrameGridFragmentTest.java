/*
 * Opens the Frames tab on a fully set up StartScreenActivity and checks the grid's adapter: its
 * count, the drawable resource behind three sample cells, and the Intent each tap starts.
 */
package com.like.photo.effects.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;

import com.like.photo.effects.R;
import com.like.photo.effects.activity.FrameActivity;
import com.like.photo.effects.activity.StartScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Frames tab shows the 36 collage thumbnails; a tap on item k opens FrameActivity with framenumber k+1.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameGridFragmentTest {

    @Test
    public void thirtySixThumbnailsAndTapOpensThatCollage() {
        StartScreenActivity home = Robolectric.buildActivity(StartScreenActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(2);
        // Idling lets the pager create the page selected above before the grid is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = home.findViewById(R.id.gridvw_frames);
        assertEquals(36, grid.getAdapter().getCount());

        // These are the first, middle and last positions. Cell k must show box(k+1), so position
        // 17 maps to box18.
        int[] positions = {0, 17, 35};
        int[] boxes = {R.drawable.box1, R.drawable.box18, R.drawable.box36};
        for (int i = 0; i < positions.length; i++) {
            int k = positions[i];
            ImageView cell = (ImageView) grid.getAdapter().getView(k, null, grid).findViewById(R.id.item_frames_imagevw);
            // The ImageView's drawable is traced back to the resource id it was created from.
            assertEquals(boxes[i], shadowOf(cell.getDrawable()).getCreatedFromResId());
            grid.performItemClick(cell, k, k);
            // getNextStartedActivity removes the Intent it returns, so each pass of the loop reads
            // the Intent from its own tap.
            Intent frame = shadowOf(home).getNextStartedActivity();
            assertEquals(FrameActivity.class.getName(), frame.getComponent().getClassName());
            assertEquals(k + 1, frame.getIntExtra("framenumber", 0));
        }
    }
}
