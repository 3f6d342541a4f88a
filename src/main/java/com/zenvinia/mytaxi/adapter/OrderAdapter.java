/*
 * Lists past orders in a ListView, with an optional loading row after the last order.
 * showProgressBar and hideProgressBar toggle that row. getCount, getItemViewType and getItem then
 * treat index super.getCount() as the footer, and getView inflates either the footer layout or an
 * order row whose Holder caches its views in the row's tag.
 */
package com.zenvinia.mytaxi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gartavan.util.Utils;
import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.api.LoadOrdersResult;
import com.zenvinia.mytaxi.navigationFragments.data.PriceUtilsKt;

import java.util.List;

public class OrderAdapter extends ArrayAdapter<LoadOrdersResult.OrderInfo> {

    public static class Holder {
        TextView date;
        TextView addressFrom;
        TextView addressTo;
        ImageView statusIcon;
        TextView amount;
        TextView distance;
        ProgressBar progressBar;
    }

    private static final String TAG = "OrderAdapter";
    public static final int TYPE_ORDER = 0;
    public static final int TYPE_PROGRESS_BAR = 1;

    private boolean enableProgressBar = false;

    private LayoutInflater inflater;
    private String language;

    public OrderAdapter(Context context, List<LoadOrdersResult.OrderInfo> orders, String language) {
        super(context, 0, orders);
        inflater = LayoutInflater.from(context);
        this.language = language;
    }

    @Override
    public int getItemViewType(int i) {
        // With three orders and the footer shown, getCount is 4 and index 3 is the footer. Without
        // the footer, index 3 is never requested.
        if (super.getCount() == i) {
            return TYPE_PROGRESS_BAR;
        }

        return TYPE_ORDER;
    }

    public void showProgressBar() {
        enableProgressBar = true;
        notifyDataSetChanged();
    }

    public void hideProgressBar() {
        enableProgressBar = false;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return super.getCount()  + (enableProgressBar ? 1 : 0);
    }

    @Override
    public LoadOrdersResult.OrderInfo getItem(int i) {
        // Returns null for the footer row, so callers reading a clicked item must check for it.
        if (getItemViewType(i) == TYPE_ORDER) {
            return super.getItem(i);
        }
        return null;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // The type is only decided on inflation. A recycled view always comes from the same
            // type because getViewTypeCount reports both, so an order row always carries a Holder
            // tag.
            if (getItemViewType(i) == TYPE_PROGRESS_BAR) {
                convertView = inflater.inflate(R.layout.list_footer_progress, parent, false);
            } else {
                convertView = inflater.inflate(R.layout.trip_history_item, parent, false);
                holder = new Holder();
                convertView.setTag(holder);

                holder.date = convertView.findViewById(R.id.order_date);
                holder.addressFrom = convertView.findViewById(R.id.textViewFromAddress);
                holder.addressTo = convertView.findViewById(R.id.textViewToAddress);
                holder.progressBar = convertView.findViewById(R.id.progressBar);
                holder.amount = convertView.findViewById(R.id.textViewOrderAmount);
                holder.statusIcon = convertView.findViewById(R.id.icon);
            }
        }
        // Footer rows need no binding and are returned as inflated.
        if (getItemViewType(i) == TYPE_ORDER) {
            holder = (Holder) convertView.getTag();
            LoadOrdersResult.OrderInfo item = getItem(i);
            // A missing item or endpoint shows N/A rather than leaving the recycled row's previous
            // address.
            if (item != null && item.getFrom() != null) {
                holder.addressFrom.setText(item.getFrom().address);
            } else {
                holder.addressFrom.setText("N/A");
            }
            if (item != null && item.getTo() != null) {
                holder.addressTo.setText(item.getTo().address);
            } else {
                holder.addressTo.setText("N/A");
            }
            if (item != null) {
                holder.date.setText(Utils.getDate(item.getTime()));
                // The total cost is formatted by the price helper and inserted into the
                // cost_in_som string.
                holder.amount.setText(convertView.getContext().getString(R.string.cost_in_som, PriceUtilsKt.getFormattedPrice(item.totalCost)));
            }
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, here order and footer.
        return 2;
    }
}
