/*
 * Shows 36 frame thumbnails in a grid through FrameAdapter and starts FrameActivity for the tapped
 * one. The activity receives the frame as a 1-based number under "framenumber", not as a drawable
 * id.
 */
package com.like.photo.effects.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.like.photo.effects.R;
import com.like.photo.effects.adapters.FrameAdapter;
import com.like.photo.effects.activity.FrameActivity;

public class FrameGridFragment extends Fragment {

    private GridView gridView;
    private FrameAdapter frameAdapter;
    /**
     * Order matters, because a thumbnail's position in this array becomes its frame number: box1
     * is frame 1 and box36 is frame 36.
     */
    private int[] framesThumbnails = {R.drawable.box1,R.drawable.box2,R.drawable.box3,R.drawable.box4,R.drawable.box5,R.drawable.box6,R.drawable.box7,R.drawable.box8,R.drawable.box9,
            R.drawable.box10,R.drawable.box11,R.drawable.box12,R.drawable.box13,R.drawable.box14,R.drawable.box15,R.drawable.box16,R.drawable.box17,R.drawable.box18,R.drawable.box19,R.drawable.box20,
            R.drawable.box21,R.drawable.box22,R.drawable.box23,R.drawable.box24,R.drawable.box25,R.drawable.box26,R.drawable.box27,R.drawable.box28,R.drawable.box29,R.drawable.box30,
            R.drawable.box31,R.drawable.box32,R.drawable.box33,R.drawable.box34,R.drawable.box35,R.drawable.box36};


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.item_gridview_frames,null);

        gridView = (GridView) v.findViewById(R.id.gridvw_frames);
        frameAdapter = new FrameAdapter(getActivity(), framesThumbnails);
        gridView.setAdapter(frameAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                int drawableItem = frameAdapter.frames[position];

                Intent intent = new Intent(getActivity(), FrameActivity.class);
                // Positions start at 0, so adding 1 gives frame numbers 1 to 36; tapping the third
                // thumbnail (position 2) sends 3.
                intent.putExtra("framenumber",position+1);
                startActivity(intent);
            }
        });

        return v;
    }
}
