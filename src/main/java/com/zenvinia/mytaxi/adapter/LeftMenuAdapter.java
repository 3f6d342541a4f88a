package com.zenvinia.mytaxi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.model.LeftMenuItem;

import java.util.List;

/**
 * One row per LeftMenuItem, showing its icon and title.
 */
public class LeftMenuAdapter extends ArrayAdapter<LeftMenuItem> {

    public LeftMenuAdapter(Context context, List<LeftMenuItem> items) {
        // Resource id 0 is passed because getView inflates left_menu_item itself and never uses
        // the base class's layout.
        super(context, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        LeftMenuItem item = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.left_menu_item, parent, false);
        }
        // Lookup view for data population
        ImageView icon = convertView.findViewById(R.id.icon);
        TextView title = convertView.findViewById(R.id.title);
        // Populate the data into the template view using the data object
        icon.setImageResource(item.getIcon());
        title.setText(item.getTitle());
        // Return the completed view to render on screen
        return convertView;
    }
}
