package com.zenvinia.mytaxi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.activity.BaseActivity;
import com.zenvinia.mytaxi.model.Notification;
import com.zenvinia.mytaxi.util.DateTime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Lists notifications. Each row shows a title, preview, date and an unread marker.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.Holder> {

    OnNotificationClickListener listener;

    public interface OnNotificationClickListener {
        void onClick(Notification notification);
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.preview)
        TextView preview;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.intro_frame)
        ImageView imageView;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    List<Notification> notificationList;
    LayoutInflater inflater;
    /**
     * SimpleDateFormat is not thread-safe. This instance is only used from onBindViewHolder.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yy HH:mm");
    BaseActivity context;

    /**
     * listener is called on every row click without a null check, so it must not be null.
     */
    public NotificationAdapter(BaseActivity context, List<Notification> notificationList, OnNotificationClickListener listener) {
        this.listener = listener;
        this.context = context;
        this.notificationList = notificationList;
        this.inflater = context.getLayoutInflater();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.notification_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final Notification notification = notificationList.get(position);
        holder.title.setText(notification.getTitle());
        holder.preview.setText(notification.getPreview());
        // Dates are parsed by DateTime.parseWithT and shown again in the dd.MM.yy HH:mm pattern. A
        // null date leaves the date text as it was.
        String notificationDate = notification.getDate();
        if (notificationDate != null) {
            Date date = DateTime.parseWithT(notificationDate);
            holder.date.setText(dateFormat.format(date));
        }

        // A read value of 1 hides the unread marker. Any other value shows it.
        if (notification.getRead() == 1) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is marked read in memory before the listener runs, and the full refresh
                // then hides its marker.
                notification.setRead(1);
                listener.onClick(notification);
                notifyDataSetChanged();
            }
        });
        holder.itemView.setTag(notification);
    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }
}
