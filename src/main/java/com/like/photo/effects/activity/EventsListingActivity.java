package com.like.photo.effects.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.like.photo.effects.R;
import com.like.photo.effects.adapters.EventsPagerAdapter;
import com.like.photo.effects.utils.SlidingTabLayout;

/**
 * Photos and My uploads of one event, named by the "eventName" extra, as two tabs over
 * EventsPagerAdapter.
 */
public class EventsListingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events_listing);

        String eventName = getIntent().getStringExtra("eventName");
        CharSequence[] titles = getResources().getStringArray(R.array.event_tabs);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new EventsPagerAdapter(getSupportFragmentManager(), titles, 2, eventName));

        // The tabs are built from the pager's adapter, so it must be set first.
        SlidingTabLayout tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        tabs.setViewPager(pager);
    }

}
