/*
 * Backs a list of events in which row i shows names[i] as its title and the image at images[i],
 * loaded with Glide. The row count comes from names alone, so images must have at least as many
 * entries. Row views are reused through a holder kept in the view's tag.
 */
package com.like.photo.effects.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.like.photo.effects.R;

import java.util.ArrayList;

public class EventsAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> names;
    private ArrayList<String> images;
    private LayoutInflater inflater;

    public EventsAdapter(Context context, ArrayList<String> names, ArrayList<String> images) {
        this.context = context;
        this.names = names;
        this.images = images;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Only names sets the count; a shorter images list makes images.get throw for the rows
        // past its end.
        return names.size();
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
        EventViewHolder holder = new EventViewHolder();
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_fragment_events_imagevw, null);
            holder.image = (ImageView) convertView.findViewById(R.id.item_events_imgvw);
            holder.title = (TextView) convertView.findViewById(R.id.item_events_nametext);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so no findViewById calls are repeated.
            holder = (EventViewHolder) convertView.getTag();
        }

        holder.title.setText(names.get(position).toString());
        // Glide loads the string source asynchronously into the row's ImageView.
        Glide.with(context)
                .load(images.get(position))
                .into(holder.image);

        return convertView;
    }

    public class EventViewHolder {
        ImageView image;
        TextView title;
    }

}
