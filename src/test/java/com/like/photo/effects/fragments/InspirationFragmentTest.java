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

import com.like.photo.effects.R;
import com.like.photo.effects.activity.StartScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 12: the Inspiration and Events tabs show their empty views offline (Inspiration also toasts) and hide them
 * online.
 */
@RunWith(RobolectricTestRunner.class)
public class InspirationFragmentTest {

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
        shadowOf(cm).setActiveNetworkInfo(null);
        StartScreenActivity home = onInspirationTab();
        assertEquals(View.VISIBLE, home.findViewById(R.id.fragment_inpiration_ll).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.fragment_event_ll).getVisibility());
        assertTrue(ShadowToast.showedToast("No Internet Connection"));
    }

    @Test
    public void onlineHidesEmptyViews() {
        StartScreenActivity home = onInspirationTab();
        assertEquals(View.GONE, home.findViewById(R.id.fragment_inpiration_ll).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.fragment_event_ll).getVisibility());
        assertFalse(ShadowToast.showedToast("No Internet Connection"));
    }
}
