/*
 * Maps the main screen's tabs to fragments: 0 gallery albums, 1 albums, 2 the frame grid, 3
 * inspiration, and every other position events. The caller supplies the count and titles.
 */
package com.like.photo.effects.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.like.photo.effects.fragments.AlbumFragment;
import com.like.photo.effects.fragments.EventsFragment;
import com.like.photo.effects.fragments.FrameGridFragment;
import com.like.photo.effects.fragments.GalleryAlbumFragment;
import com.like.photo.effects.fragments.InspirationFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

    int count = 0;
    CharSequence[] titles;

    public MainPagerAdapter(FragmentManager fm, CharSequence[] titles, int count) {
        super(fm);
        this.titles = titles;
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        // The if chain ends in an else, so this method never returns null.
        Fragment fragment = null;
        if (position == 0) {
            fragment = new GalleryAlbumFragment();
        } else if (position == 1) {
            fragment = new AlbumFragment();

        } else if (position == 2) {
            fragment = new FrameGridFragment();

        } else if (position == 3) {
            fragment = new InspirationFragment();
        } else {
            // Any position from 4 up, or a negative one, gets a new EventsFragment, so a count
            // above 5 repeats that page.
            fragment = new EventsFragment();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least count entries.
        return titles[position];
    }

}
