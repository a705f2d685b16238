/*
 * Builds a grid screen for uploads, taking "eventname" from the fragment's arguments. When
 * ConnectionDetector reports no network it makes fragment_gallery_gridvw_ll visible. uploadPaths
 * starts empty and no adapter is attached here; a tap reads the path at the tapped position.
 */
package com.like.photo.effects.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.like.photo.effects.R;
import com.like.photo.effects.utils.ConnectionDetector;

import java.util.ArrayList;

public class MyUploadsFragment extends Fragment{

    private String logTag = "MyUploads Fragment";
    private TextView emptyText;
    private LinearLayout layout;
    private ConnectionDetector connectionHelper;
    private String eventName;
    private GridView gridView;
    private ArrayList<String> uploadPaths;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.item_gallery_gridview_album,null);
        uploadPaths = new ArrayList<String>();

        connectionHelper = new ConnectionDetector(getActivity());
        // Arguments must be set when the fragment is created, or getArguments returns null and
        // this call throws.
        eventName = getArguments().getString("eventname");

        layout = (LinearLayout)v.findViewById(R.id.fragment_gallery_gridvw_ll);
        emptyText = (TextView)v.findViewById(R.id.fragment_item_gallery_gridvw_album_txtvw);

        gridView = (GridView)v.findViewById(R.id.gridvw_gallery_album);

        // Only the offline case changes visibility; when online, the layout keeps the visibility
        // set in the XML.
        if (!connectionHelper.isNetworkAvailable()){
            layout.setVisibility(View.VISIBLE);
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position must be a valid index into uploadPaths.
                String selectedItem= uploadPaths.get(position).toString();
            }
        });

        return v;
    }
}
