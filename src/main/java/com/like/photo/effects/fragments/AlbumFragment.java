/*
 * Shows the files of the "PhotoEditor" folder on external storage in a grid and opens
 * OptionsUserActivity with the tapped file's path as the intent data. onCreateView first calls
 * loadAlbumFiles, which fills filePaths and fileNames in the order of the listed files. It then
 * builds the AlbumAdapter from those arrays. The returned file count picks the view: the
 * fragment_album layout when it is 0, the grid layout otherwise.
 */
package com.like.photo.effects.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.like.photo.effects.R;
import com.like.photo.effects.adapters.AlbumAdapter;
import com.like.photo.effects.activity.OptionsUserActivity;
import com.like.photo.effects.utils.ConnectionDetector;

import java.io.File;

public class AlbumFragment extends Fragment implements AdapterView.OnItemClickListener{

    private AlbumAdapter adapter;
    private String[] filePaths;
    private File[] files ;
    private File albumDir;
    private String[] fileNames;
    private ConnectionDetector connectionHelper;
    private GridView gridView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_album,null);
        View s = inflater.inflate(R.layout.item_gallery_gridview,null);

        int albumFiles = loadAlbumFiles();

        connectionHelper = new ConnectionDetector(getActivity());
        // The file count is passed as text, for example "3" for three files.
        connectionHelper.showMessage(Integer.toString(albumFiles));

        // The grid lives in the separately inflated view s, not v, so it is only on screen when s
        // is returned.
        gridView = (GridView)s.findViewById(R.id.gridvw_gallery);
        adapter = new AlbumAdapter(getActivity(),filePaths,fileNames);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes the adapter's paths, which holds absolute file paths.
                Uri uri = Uri.parse(adapter.paths[position].toString());

                Intent intent = new Intent(getActivity(), OptionsUserActivity.class);
                intent.setData(uri);
                startActivity(intent);
            }
        });

        // A count of 0 also comes from the error path in loadAlbumFiles.
        if (albumFiles==0) {
            return v;
        }else {
            return s;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The grid built in onCreateView gets its own anonymous listener, so its taps are handled
     * there.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

    }

    public int loadAlbumFiles(){

        try {
            if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){

                Toast.makeText(getActivity(), "Error! No SDCARD Found!",
                        Toast.LENGTH_LONG).show();
            }else
            {

                // mkdir creates the folder when it is missing; if the folder already exists the
                // call changes nothing and isDirectory below is still true.
                this.albumDir = new File( Environment.getExternalStorageDirectory() + File.separator + "PhotoEditor");
                this.albumDir.mkdir();

            }

            // With storage not mounted on a first call, albumDir is still null here; the resulting
            // exception lands in the catch, which returns 0.
            if (albumDir.isDirectory()) {
                this.files=albumDir.listFiles();
                this.filePaths=new String[files.length];
                this.fileNames=new String[files.length];
                // Both arrays share their indexes with files, e.g. files[2] yields filePaths[2]
                // and fileNames[2], so one grid position maps to one file.
                for (int i = 0; i < files.length; i++) {
                    this.filePaths[i]=files[i].getAbsolutePath();
                    this.fileNames[i]=files[i].getName();
                }
            }

            return files.length;

        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }
}
