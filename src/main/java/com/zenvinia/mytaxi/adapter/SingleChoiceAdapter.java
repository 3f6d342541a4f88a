/*
 * Lists items as rows from single_check_list_item, with ArrayAdapter filling the text view and
 * getView checking only the radio button of the selected position.
 */
package com.zenvinia.mytaxi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import com.zenvinia.mytaxi.R;

import java.util.List;

public class SingleChoiceAdapter extends ArrayAdapter {

    private int mSelectedPosition;

    public SingleChoiceAdapter(final Context context, final List items, final int selectedPosition) {
        super(context, R.layout.single_check_list_item, R.id.text, items);
        mSelectedPosition = selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Unchanged or out-of-range positions are ignored. With three items, 3 is dropped, while
        // -1 is kept and leaves no row checked.
        if (mSelectedPosition != selectedPosition && selectedPosition < getCount()) {
            mSelectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);

        final CompoundButton radioButton = row.findViewById(R.id.radio);
        // Set on every call because recycled rows keep their previous checked state.
        radioButton.setChecked(mSelectedPosition == position);

        return row;
    }
}
