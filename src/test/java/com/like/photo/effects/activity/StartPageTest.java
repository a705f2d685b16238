/*
 * Launches the start page under Robolectric and checks that the first text view in its layout
 * shows the app name. It then advances the paused main looper to 1 ms short of 1500 ms after
 * launch, where nothing has started and the page is not finishing. At exactly 1500 ms the home
 * screen must have been started and the page must be finishing.
 */
package com.like.photo.effects.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import com.like.photo.effects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The launcher page shows the start layout, then after 1500 ms opens the home screen and finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPageTest {

    @Test
    public void showsStartLayoutThenOpensHomeAfter1500ms() {
        // Read before setup, so both idle steps below count from the moment the page posted its
        // delayed step, because Robolectric's looper clock moves only when the test idles it.
        long start = SystemClock.uptimeMillis();
        StartPage page = Robolectric.buildActivity(StartPage.class).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        // The title is the first child of the layout root, and the layout root is the first child
        // of the content frame.
        TextView title = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(page.getString(R.string.app_name), title.getText().toString());

        // The idle stops at start + 1499, so less than the full 1500 ms has passed since the post
        // and the home screen must not have opened yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 1499 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());

        // This one more millisecond reaches start + 1500, the first moment the delayed step may
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(StartScreenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
