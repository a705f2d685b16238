/*
 * Sets up an inspiration list screen whose empty view, fragment_inpiration_ll, reflects the
 * network state. onCreateView prepares the lists, the ConnectionDetector and the empty view.
 * onActivityCreated runs after it and hides the empty view when online; when offline it shows the
 * empty view with a short "No Internet Connection" toast.
 */
package com.like.photo.effects.fragments;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.like.photo.effects.R;
import com.like.photo.effects.utils.ConnectionDetector;

import java.util.ArrayList;

public class InspirationFragment extends ListFragment {

    private String logTag = "InspirationFragment";
    private ArrayList<String> inspirationItems;
    private ArrayList<String> inspirationUrls;
    private ConnectionDetector connectionHelper;
    private LinearLayout emptyView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // connectionHelper and emptyView come from onCreateView, so this must run after it, which
        // the fragment lifecycle ensures.
        if (connectionHelper.isNetworkAvailable()) {
            emptyView.setVisibility(View.GONE);

        }else {
            emptyView.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_inspiration,null);

        inspirationItems = new ArrayList<String>();
        inspirationUrls = new ArrayList<String>();
        connectionHelper = new ConnectionDetector(getActivity());

        emptyView =(LinearLayout)v.findViewById(R.id.fragment_inpiration_ll);

        return v;
    }


}
