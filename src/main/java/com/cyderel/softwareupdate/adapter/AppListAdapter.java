/*
 * Binds a list of AppInfo entries to rows of the list_app layout for a ListView. getCount and
 * getItem read straight from the list given to the constructor, which is kept by reference, so the
 * adapter always reflects that same list object. getView inflates a row only when no recycled row
 * is offered, and caches the row's six child views in a holder stored as the row's tag. Every bind
 * then fills all six views from the entry at that position.
 */
package com.cyderel.softwareupdate.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyderel.softwareupdate.AppInfo;
import com.cyderel.softwareupdate.R;

import java.util.List;

/**
 * One row per AppInfo of both app lists. The screens' click handlers read the tapped entry from
 * their own list.
 */
public class AppListAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Package-private and the caller's own list, so index i here is row i of the ListView.
     */
    List<AppInfo> apps;

    public AppListAdapter(Activity activity, List<AppInfo> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    public int getCount() {
        return apps.size();
    }

    public Object getItem(int position) {
        return apps.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so an id names the same app only while the list order
        // stays unchanged.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        AppListViewHolder holder;
        // A null convertView means no row is free for reuse, so a new one is inflated; passing
        // false for attachToRoot leaves adding it to the ListView.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_app, parent, false);

            holder = new AppListViewHolder();
            holder.iconView = convertView.findViewById(R.id.app_icon);
            holder.nameView = convertView.findViewById(R.id.app_name);
            holder.packageView = convertView.findViewById(R.id.app_package);
            holder.versionView = convertView.findViewById(R.id.app_version);
            holder.installDateView = convertView.findViewById(R.id.app_install_date);
            holder.updateDateView = convertView.findViewById(R.id.app_update_date);
            // Storing the holder as the tag lets later binds of this recycled row skip the
            // findViewById lookups.
            convertView.setTag(holder);

        } else {
            // Every field is set below on each bind, so a recycled row shows only this position.
            holder = (AppListViewHolder) convertView.getTag();
        }
        AppInfo app = apps.get(position);
        holder.iconView.setImageDrawable(app.getIcon());
        holder.nameView.setText(app.getName());
        holder.packageView.setText(app.getPackageName());
        // There is no space after the colon, unlike the date labels; the row test expects
        // "Version:2.1" exactly.
        holder.versionView.setText("Version:" + app.getVersionName());
        // installDate and updateDate are appended as they are, so their format comes from AppInfo.
        holder.installDateView.setText("Installed: " + app.installDate);
        holder.updateDateView.setText("Updated: " + app.updateDate);
        return convertView;
    }

    /**
     * Static, so a holder carries no reference to an adapter.
     */
    static class AppListViewHolder {
        ImageView iconView;
        TextView nameView, packageView, versionView, installDateView, updateDateView;
    }
}
