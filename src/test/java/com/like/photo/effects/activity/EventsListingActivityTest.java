/*
 * Starts the event listing offline with the event name "Party" and checks both pager tabs from the
 * left: the tab title, the fragment the pager made for that position, the name handed to it, and
 * that its empty layout is shown. The activity goes through the full create, start and resume
 * sequence, and the main looper is drained before any view is read, so fragments attached by
 * posted work already exist.
 */
package com.like.photo.effects.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.like.photo.effects.R;
import com.like.photo.effects.fragments.EventPhotosFragment;
import com.like.photo.effects.fragments.MyUploadsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The event listing shows the tabs Photos and My uploads over EventPhotosFragment and MyUploadsFragment,
 * each given the event's name and showing its empty layout offline.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsListingActivityTest {

    @Test
    public void twoTabsWithTheirFragmentsShowingEmptyLayoutOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the connectivity service reports no connection, so each
        // page should fall back to its empty layout.
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventsListingActivity.class)
                .putExtra("eventName", "Party");
        EventsListingActivity listing = Robolectric.buildActivity(EventsListingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup strip = (ViewGroup) ((ViewGroup) listing.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(2, strip.getChildCount());
        String[] titles = {"Photos", "My uploads"};
        Class<?>[] pages = {EventPhotosFragment.class, MyUploadsFragment.class};
        for (int i = 0; i < 2; i++) {
            assertEquals(titles[i], ((TextView) strip.getChildAt(i)).getText().toString());
            // Pager fragments are found by the tag FragmentPagerAdapter gives them,
            // "android:switcher:" plus the pager id and the position, so i picks the fragment
            // behind tab i.
            Fragment page = listing.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
            assertEquals(pages[i], page.getClass());
            // The intent extra is "eventName" but the fragment argument is read as "eventname";
            // both keys are used exactly as written.
            assertEquals("Party", page.getArguments().getString("eventname"));
            assertEquals(android.view.View.VISIBLE,
                    page.getView().findViewById(R.id.fragment_gallery_gridvw_ll).getVisibility());
        }
    }
}
