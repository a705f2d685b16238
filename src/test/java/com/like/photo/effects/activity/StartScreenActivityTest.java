/*
 * Builds the home screen, then for each of the five tab views checks its title, taps it, runs the
 * looper, and checks that the pager moved to that index and that the fragment manager holds the
 * expected fragment class for that page. It then moves the pager from code, with no tab tap, to
 * check that only tab 1 ends up selected, so a page change reaches the tab strip.
 */
package com.like.photo.effects.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.like.photo.effects.R;
import com.like.photo.effects.fragments.AlbumFragment;
import com.like.photo.effects.fragments.EventsFragment;
import com.like.photo.effects.fragments.FrameGridFragment;
import com.like.photo.effects.fragments.GalleryAlbumFragment;
import com.like.photo.effects.fragments.InspirationFragment;
import com.like.photo.effects.utils.SlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home screen's five tabs, the fragment behind each page, and tab tap / swipe keeping tabs and pager in step.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreenActivityTest {

    @Test
    public void fiveTabsWithTheirFragmentsAndTabTapAndSwipeStayInStep() {
        StartScreenActivity home = Robolectric.buildActivity(StartScreenActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.pager);
        SlidingTabLayout tabs = home.findViewById(R.id.tabs);
        // The sliding tab layout keeps its tab views in one child strip, so the strip's children
        // are the tabs in order.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        String[] titles = {"Gallery", "Album", "Frames", "Inspiration", "Events"};
        Class<?>[] pages = {GalleryAlbumFragment.class, AlbumFragment.class, FrameGridFragment.class,
                InspirationFragment.class, EventsFragment.class};
        assertEquals(5, strip.getChildCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], ((TextView) strip.getChildAt(i)).getText().toString());
            strip.getChildAt(i).performClick();
            // Idling runs whatever the tap posted, such as the pager adapter's fragment
            // transaction, before the checks below.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            // This is the tag FragmentPagerAdapter gives a page: "android:switcher:", then the
            // pager id, a colon and the position, so page 2 ends in ":2".
            assertTrue(pages[i].isInstance(home.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.pager + ":" + i)));
        }

        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 5; i++) {
            // Exactly one tab, index 1, is marked selected, and each of the other four is not.
            assertEquals(i == 1, strip.getChildAt(i).isSelected());
        }
    }
}
