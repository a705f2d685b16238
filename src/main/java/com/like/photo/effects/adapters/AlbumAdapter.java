/*
 * Feeds a grid with one thumbnail per file path in paths. Picasso loads each file into a 150x150
 * centre-cropped image and shows a placeholder while it loads. Rows are recycled through a holder
 * stored as the view's tag, so each cell's ImageView is looked up only once.
 */
package com.like.photo.effects.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.like.photo.effects.R;
import com.squareup.picasso.Picasso;

import java.io.File;

public class AlbumAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private String[] labels;
    public String[] paths;
    private int count;

    public AlbumAdapter(Context context, String[] paths, String[] labels) {
        this.context = context;
        this.paths = paths;
        this.labels = labels;
        // If inflation setup throws, the stack trace is printed and the adapter is still created.
        try {
            inflater = LayoutInflater.from(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        try
        {
            // A null paths array throws here, and the catch reports 0 cells instead.
            count = paths.length;
        }
        catch (Exception e)
        {
            return 0;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the path; the path is reachable through the public
        // paths field.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A fresh holder is made on every call but is replaced by the tagged one when a view is
        // recycled.
        GalleryViewHolder holder = new GalleryViewHolder();
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_gallery_imageview, null);
            holder.image = (ImageView) convertView.findViewById(R.id.item_gallery_imagevw);
            convertView.setTag(holder);
        } else {
            holder = (GalleryViewHolder) convertView.getTag();
        }
        File file = new File(paths[position]);
        // Picasso needs resize before centerCrop. The image arrives asynchronously into the
        // holder's view.
        Picasso.with(context).load(file)
                .placeholder(R.drawable.placeholder).resize(150, 150).centerCrop()
                .into(holder.image);
        return convertView;
    }

    public class GalleryViewHolder {
        ImageView image;
    }
}
