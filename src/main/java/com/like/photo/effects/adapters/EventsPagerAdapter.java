/*
 * Pages one event's screens: position 0 is EventPhotosFragment and position 1 is
 * MyUploadsFragment. Both receive the event name under the key "eventname". The caller supplies
 * the page count and titles.
 */
package com.like.photo.effects.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.like.photo.effects.fragments.EventPhotosFragment;
import com.like.photo.effects.fragments.MyUploadsFragment;

public class EventsPagerAdapter extends FragmentPagerAdapter {

    private int count = 0;
    private CharSequence[] titles;
    private String eventName;

    public EventsPagerAdapter(FragmentManager fm, CharSequence[] titles, int count, String eventName) {
        super(fm);
        this.titles = titles;
        this.count = count;
        this.eventName = eventName;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment; FragmentPagerAdapter calls getItem only for positions
        // that have no fragment yet.
        if (position == 0) {
            EventPhotosFragment fragment = new EventPhotosFragment();
            Bundle bundle = new Bundle();
            bundle.putString("eventname", eventName);
            fragment.setArguments(bundle);
            return fragment;
        } else if (position == 1) {
            MyUploadsFragment fragment = new MyUploadsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("eventname", eventName);
            fragment.setArguments(bundle);
            return fragment;
        }
        // Positions above 1 return null, so a count above 2 yields pages with no fragment.
        return null;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least count entries, or this throws for the later pages.
        return titles[position];
    }

}
