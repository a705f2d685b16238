/*
 * Puts StartScreenActivity on the Inspiration page and checks the empty-state layouts of the
 * Inspiration and Events fragments. The network state for these checks is set on Robolectric's
 * ConnectivityManager shadow. A separate test checks EventsAdapter rows directly on a plain
 * ListView, without the activity.
 */
package com.like.photo.effects.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.like.photo.effects.R;
import com.like.photo.effects.activity.StartScreenActivity;
import com.like.photo.effects.adapters.EventsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The Inspiration and Events tabs show their empty views offline (Inspiration also toasts) and hide them
 * online; an events list shows one named row per event.
 */
@RunWith(RobolectricTestRunner.class)
public class InspirationFragmentTest {

    /**
     * Selects page 3 and idles the looper, so the selected page's views exist before the tests
     * look them up on the activity.
     */
    private static StartScreenActivity onInspirationTab() {
        StartScreenActivity home = Robolectric.buildActivity(StartScreenActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void offlineShowsEmptyViewsAndToasts() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        StartScreenActivity home = onInspirationTab();
        // Both empty layouts are found on the same activity, so offline turns them both visible at
        // once.
        assertEquals(View.VISIBLE, home.findViewById(R.id.fragment_inpiration_ll).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.fragment_event_ll).getVisibility());
        assertTrue(ShadowToast.showedToast("No Internet Connection"));
    }

    @Test
    public void onlineHidesEmptyViews() {
        // Uses the shadow's default active network, which reports connected. Both layouts must
        // then be gone and no offline toast shown.
        StartScreenActivity home = onInspirationTab();
        assertEquals(View.GONE, home.findViewById(R.id.fragment_inpiration_ll).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.fragment_event_ll).getVisibility());
        assertFalse(ShadowToast.showedToast("No Internet Connection"));
    }

    @Test
    public void eventsListShowsEachEventByName() {
        Context context = RuntimeEnvironment.getApplication();
        // Two names go in with two image paths, so the list's count follows the two events.
        EventsAdapter adapter = new EventsAdapter(context, new ArrayList<String>(Arrays.asList("Holi", "Diwali")),
                new ArrayList<String>(Arrays.asList("/events/holi.png", "/events/diwali.png")));
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        assertEquals(2, list.getCount());
        View row = adapter.getView(1, null, list);
        // Row 1 must carry the second name, so rows follow list order.
        assertEquals("Diwali", ((TextView) row.findViewById(R.id.item_events_nametext)).getText().toString());
    }
}
