/*
 * Supplies pages for a frames pager, in which only position 0 has content, a new
 * FrameGridFragment. The caller fixes the count and titles.
 */
package com.like.photo.effects.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.like.photo.effects.fragments.FrameGridFragment;

public class FramesPagerAdapter extends FragmentPagerAdapter {

    int count = 0;
    CharSequence[] titles;

    public FramesPagerAdapter(FragmentManager fm, CharSequence[] titles, int count) {
        super(fm);
        this.titles = titles;
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new FrameGridFragment();
        } else
        {
            // Every position other than 0 gets null, so a count above 1 gives empty pages.
            return null;
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must hold at least count entries.
        return titles[position];
    }

}
