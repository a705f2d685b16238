/*
 * Fills a grid with frame images given as drawable resource ids in frames, one cell per id. Each
 * cell sets its image directly from the resource, with no image library involved. Views are reused
 * through a holder in the view's tag.
 */
package com.like.photo.effects.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.like.photo.effects.R;

public class FrameAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    public int[] frames;

    public FrameAdapter(Context context, int[] frames) {
        this.context = context;
        this.frames = frames;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One cell per resource id, for example 12 cells for 12 frames.
        return frames.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position; the id itself is read from the public frames field.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FrameViewHolder holder = new FrameViewHolder();
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_imgvw_frames, null);
            holder.image = (ImageView) convertView.findViewById(R.id.item_frames_imagevw);
            convertView.setTag(holder);
        } else {
            holder = (FrameViewHolder) convertView.getTag();
        }
        // The drawable is decoded and set synchronously on the calling thread.
        holder.image.setImageResource(frames[position]);

        return convertView;
    }

    public class FrameViewHolder {
        ImageView image;
    }

}
