/*
 * Lists events in a ListFragment and opens EventsListingActivity for a tapped row, passing that
 * row's name under "eventName". onCreateView sets up the lists, the empty view and the
 * ConnectionDetector. Android calls onActivityCreated after onCreateView, and it hides the empty
 * view when online and shows it when offline.
 */
package com.like.photo.effects.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.like.photo.effects.R;
import com.like.photo.effects.adapters.EventsAdapter;
import com.like.photo.effects.activity.EventsListingActivity;
import com.like.photo.effects.utils.ConnectionDetector;

import java.util.ArrayList;

public class EventsFragment extends ListFragment {

    private String logTag = "EventsFragment";

    private EventsAdapter eventsAdapter;
    private ArrayList<String> eventNames;
    private ArrayList<String> eventItems;
    private ConnectionDetector connectionHelper;
    private LinearLayout emptyView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_events,null);

        eventNames = new ArrayList<String>();
        eventItems = new ArrayList<String>();
        emptyView =(LinearLayout)v.findViewById(R.id.fragment_event_ll);

        connectionHelper = new ConnectionDetector(getActivity());

        return v;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // position indexes eventNames, so eventNames must hold one name per list row, in the same
        // order as the list's rows.
        super.onListItemClick(l, v, position, id);

        Intent intent = new Intent(getActivity(),EventsListingActivity.class);
        intent.putExtra("eventName",eventNames.get(position).toString());
        startActivity(intent);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This depends on onCreateView having run first, since connectionHelper and emptyView are
        // only assigned there.
        if (connectionHelper.isNetworkAvailable()){
            emptyView.setVisibility(View.GONE);
        }else {
            emptyView.setVisibility(View.VISIBLE);

            if (eventsAdapter != null) {
            }
        }

    }
}
