/*
 * Vertical LinearLayout that builds every adapter row at once as a child view, with no scrolling
 * or view recycling, and reports a click as the adapter item for the tapped row. setAdapter fills
 * the children and the views list in the same loop, so positions in views match adapter positions.
 */
package com.zenvinia.mytaxi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderListView extends LinearLayout {

    public OrderListView(Context context) {
        super(context);
        init();
    }

    public OrderListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(Object object);
    }

    private List<View> views;
    private ListAdapter adapter;

    private OnClickListener onClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // A view's index in views equals its adapter position; -1 means the view did not
                // come from the current adapter, and the click is then ignored.
                int position = views.indexOf(v);
                if (position >= 0) {
                    onItemClickListener.onItemClick(adapter.getItem(position));
                }
            }
        }
    };

    public void setAdapter(ListAdapter adapter) {
        removeAllViews();
        this.adapter = adapter;
        views = new ArrayList<View>(adapter.getCount());
        for (int i = 0; i < adapter.getCount(); ++i) {
            // No convertView is passed, so the adapter has to create a fresh view for each row.
            View view = adapter.getView(i, null, this);
            view.setOnClickListener(onClickListener);
            views.add(view);
            addView(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
