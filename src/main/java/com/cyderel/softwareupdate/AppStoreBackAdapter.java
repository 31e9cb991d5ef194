/*
 * Binds the same kind of rows as AppStoreAdapter, a title plus a Picasso-loaded image per
 * position, but inflates the list_appstore_back layout. The caller's items, titles and thumbnails
 * lists are kept by reference. The row count comes from items, and titles and thumbnails are read
 * at that same index, so the three lists must be equally long. Recycled rows reuse the holder
 * stored in their tag.
 */
package com.cyderel.softwareupdate;

import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AppStoreBackAdapter extends BaseAdapter {

    ArrayList<String> items = new ArrayList<String>();

    SparseBooleanArray selectedItems;
    private LayoutInflater inflater = null;
    int screenWidth;
    private Activity activity;
    ArrayList<String> titles = new ArrayList<String>();
    ArrayList<String> imageUrls = new ArrayList<String>();
    MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();

    public AppStoreBackAdapter(Activity activity, ArrayList<String> items, ArrayList<String> thumbnails, ArrayList<String> titles) {
        this.activity = activity;
        this.items = items;
        this.titles = titles;
        this.imageUrls = thumbnails;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        selectedItems = new SparseBooleanArray(this.items.size());

    }

    public int getCount() {
        return items.size();

    }

    /**
     * The item is the position boxed as an Integer, not the title or URL, and getItemId returns
     * the same position.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        AppStoreBackViewHolder holder;
        DisplayMetrics displaymetrics = activity.getResources().getDisplayMetrics();
        screenWidth = displaymetrics.widthPixels;
        // New views are inflated only when the list offers none to recycle; a recycled view
        // already carries its AppStoreBackViewHolder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_appstore_back, parent, false);

            holder = new AppStoreBackViewHolder();
            holder.logoView = convertView
                    .findViewById(R.id.imglogo);
            holder.nameView = convertView.findViewById(R.id.txtname);
            holder.nameView.setSelected(true);
            convertView.setTag(holder);

        } else {
            holder = (AppStoreBackViewHolder) convertView.getTag();
        }
        holder.nameView.setText(titles.get(position));

        // Picasso cancels any pending load on a reused ImageView before starting this one, so fast
        // scrolling cannot leave a stale image. The launcher icon is the placeholder while the
        // image loads.
        Picasso.with(activity).load(imageUrls.get(position)).fit().placeholder(R.mipmap.ic_launcher).centerCrop().into(holder.logoView);

        System.gc();
        return convertView;
    }

    static class AppStoreBackViewHolder {
        ImageView logoView;
        TextView nameView;
    }
}
