package com.like.photo.effects.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.like.photo.effects.R;
import com.like.photo.effects.adapters.MainPagerAdapter;
import com.like.photo.effects.utils.SlidingTabLayout;

/**
 * Home screen: the five tabs Gallery, Album, Frames, Inspiration and Events, a SlidingTabLayout
 * bound to a ViewPager over MainPagerAdapter.
 */
public class StartScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_screen);

        CharSequence[] titles = getResources().getStringArray(R.array.main_tabs);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), titles, 5));

        // The tabs are built from the pager's adapter, so it must be set first.
        SlidingTabLayout tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        tabs.setViewPager(pager);
    }

}
