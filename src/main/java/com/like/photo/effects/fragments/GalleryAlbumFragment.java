/*
 * Shows the device's images in a grid, newest first, and opens OptionsUserActivity with the tapped
 * image's file path as the intent data. Reading the images needs READ_EXTERNAL_STORAGE. When that
 * permission is already granted, onCreateView loads the images and attaches the adapter at once.
 * Otherwise onCreateView asks for it, and onRequestPermissionsResult loads the images and attaches
 * a fresh adapter once the user agrees. loadImages fills imagePaths and imageIds in cursor order,
 * and the adapter is built from imagePaths.
 */
package com.like.photo.effects.fragments;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.like.photo.effects.R;
import com.like.photo.effects.adapters.GalleryAdapter;
import com.like.photo.effects.activity.OptionsUserActivity;

public class GalleryAlbumFragment extends Fragment implements AdapterView.OnItemClickListener{

    private String logTag = "GalleryAlbum Fragment";

    private GridView gridView;
    private GalleryAdapter galleryAdapter;
    private String[] imagePaths;
    private int[] imageIds;
    private int imageCount;
    private boolean permissionGranted;
    /**
     * Never assigned, so it stays 0; the same field is used when asking for the permission and
     * when matching the reply, which keeps the two codes equal.
     */
    private int requestCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.item_gallery_gridview_album,null);

        if( ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ) {
            // The answer arrives later in onRequestPermissionsResult; until then imagePaths is
            // still null and the grid has no adapter.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},requestCode);

        } else {

            permissionGranted = true;
            loadImages();
        }


        gridView = (GridView) v.findViewById(R.id.gridvw_gallery_album);
        // The adapter is built even without permission, from a null imagePaths, but it is only
        // attached below when permissionGranted is true.
        galleryAdapter = new GalleryAdapter(getActivity(),imagePaths);

        if (permissionGranted) {
            gridView.setAdapter(galleryAdapter);
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

                Uri uri = Uri.parse(galleryAdapter.paths[i].toString());

                Intent intent = new Intent(getActivity(), OptionsUserActivity.class);
                intent.setData(uri);
                startActivity(intent);
            }
        });

        return v;
    }

    public void loadImages(){

        try {

            String[] projection = {
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.ImageColumns._ID
            };

            // Sorting by datetaken descending puts the newest picture at position 0. managedQuery
            // ties the cursor's life to the activity, so it is not closed here.
            Cursor cursor = getActivity().managedQuery(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,projection, null,
                    null,
                    "datetaken DESC ");

            int column_index_id = cursor.getColumnIndex(MediaStore.Images.Media._ID);

            imageCount = cursor.getCount();

            imagePaths = new String[imageCount];
            imageIds = new int[imageCount];

            // Row i fills index i of both arrays, e.g. the third row gives imageIds[2] and
            // imagePaths[2].
            for (int i = 0; i < imageCount; i++) {

                cursor.moveToPosition(i);
                imageIds[i] = cursor.getInt(column_index_id);


                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);


                imagePaths[i] = cursor.getString(column_index);
            }

        }catch (Exception e){
            // With no cursor, or one that fails midway, the grid shows no pictures rather than a
            // null or part-filled array it cannot draw.
            e.printStackTrace();
            imagePaths = new String[0];
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

        // This cast requires the adapter's items to be ClipData.Item. Taps on the grid go to the
        // anonymous listener set in onCreateView instead.
        ClipData.Item item = (ClipData.Item)parent.getItemAtPosition(i);
        Toast.makeText(getActivity(),item.toString(), Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == this.requestCode) {
            // An empty grantResults, as when the request is cancelled, counts as a refusal. Only
            // the first result is read because only one permission is requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                permissionGranted = true;
                loadImages();
                // A new adapter is needed because the earlier one was built from the null array
                // before any images were loaded.
                galleryAdapter = new GalleryAdapter(getActivity(), imagePaths);
                if (permissionGranted) {
                    gridView.setAdapter(galleryAdapter);
                    galleryAdapter.notifyDataSetChanged();
                }

            } else {
                permissionGranted = false;
            }
        }

    }

}
