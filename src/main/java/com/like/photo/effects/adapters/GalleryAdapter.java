/*
 * Shows one thumbnail per file path in paths for a gallery grid. Picasso loads each file resized
 * to 150x150, centre-cropped, with a placeholder until it arrives. Cells are recycled through a
 * holder in the view's tag.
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

public class GalleryAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    public String[] paths;

    public GalleryAdapter(Context context, String[] paths) {
        this.context = context;
        this.paths = paths;
        // A failure here is only printed, and the adapter is still constructed.
        try {
            inflater = LayoutInflater.from(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        // The cell count is the array length; a null paths array throws here because nothing
        // guards it.
        return paths.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The holder is replaced by the tagged one when a view is recycled.
        AlbumViewHolder holder = new AlbumViewHolder();
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_gallery_imagevw_album, null);
            holder.image = (ImageView) convertView.findViewById(R.id.item_gallery_imagevw_album);
            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) convertView.getTag();
        }
        File file = new File(paths[position]);
        // Picasso needs resize before centerCrop, and it loads asynchronously into the holder's
        // view.
        Picasso.with(context).load(file)
                .placeholder(R.drawable.placeholder).resize(150, 150).centerCrop()
                .into(holder.image);
        return convertView;
    }

    public class AlbumViewHolder {
        ImageView image;
    }

}
