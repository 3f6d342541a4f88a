/*
 * Builds and posts the app's status-bar notifications for order events and informational pushes,
 * and cancels them. Each show method builds an Intent with an action or target class and, for
 * orders, an ORDER_ID extra, wraps it in a PendingIntent, and fills a NotificationCompat builder
 * with the app name as title, a package resource sound and default vibration and lights before
 * posting it through the system NotificationManager. The three non-deprecated show methods first
 * register the low-importance channel "4565" on API 26 and later, and set that channel on the
 * builder. Order notices are keyed by the order id's hash and info pushes by a hash of message and
 * URL, so a repeat for the same key replaces the notice already shown.
 * showOrderGcmPushNotification posts only after an asynchronous order lookup returns.
 */
package com.zenvinia.mytaxi.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.activity.NotificationsListActivity;
import com.zenvinia.mytaxi.activity.OrderCheckActivity;
import com.zenvinia.mytaxi.api.GcmJson;
import com.zenvinia.mytaxi.manager.DBCallback;
import com.zenvinia.mytaxi.manager.OrderManager;
import com.zenvinia.mytaxi.model.Order;
import com.zenvinia.mytaxi.model.OrderStatus;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static helpers and constants, so all notification state lives in the system
 * NotificationManager rather than in this class.
 */
public class NotificationUtils {
    /**
     * Action strings set on the content intents; showOrderGcmPushNotification chooses among the
     * first three by order status, with ACTION_OPEN_MAIN_ACTIVITY as its fallback.
     */
    public static final String ACTION_OPEN_FEEDBACK_ACTIVITY = "com.zenvinia.mytaxi.ACTION_OPEN_FEEDBACK_ACTIVITY";
    public static final String ACTION_OPEN_ORDER_ACTIVITY = "com.zenvinia.mytaxi.ACTION_OPEN_ORDER_ACTIVITY";
    public static final String ACTION_OPEN_MAIN_ACTIVITY = "com.zenvinia.mytaxi.ACTION_OPEN_MAIN_ACTIVITY";
    /**
     * Used only by showDriverNotFound, whose intent also names OrderCheckActivity explicitly.
     */
    public static final String ACTION_CANCELED_NOTIFICATION_CLICK = "com.zenvinia.mytaxi.ACTION_CANCELED_NOTIFICATION_CLICK";

    /**
     * Posts a retry notice for the order, and tapping it launches OrderCheckActivity with the
     * order id. The order and its id must be non-null, since the id's hash is both the request
     * code and the notification id.
     */
    public static void showDriverNotFound(Context context, Order order) {
        Intent intent = new Intent(ACTION_CANCELED_NOTIFICATION_CLICK);
        intent.putExtra("ORDER_ID", order.getId());
        // setClass makes the intent explicit, so getActivity starts OrderCheckActivity whatever
        // the action is, and the action stays on the intent for that activity to read.
        intent.setClass(context, OrderCheckActivity.class);

        // Creating a channel whose id already exists leaves its lights and vibration as first set,
        // so running this on every notice just keeps the channel present.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("4565", "MyTaxi", android.app.NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            // Alternating off and on durations in milliseconds: a 100 ms pause, then 200 ms of
            // vibration, then a 300 ms pause, and so on.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            android.app.NotificationManager channelManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            channelManager.createNotificationChannel(channel);
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Extras are not part of pending-intent matching, so this one and the order push take the
        // order id's hash as request code; the deprecated notices use 0 with FLAG_CANCEL_CURRENT,
        // and a newer one with the same action and target cancels an earlier notification's.
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_notification_new)
                .setAutoCancel(true)
                .setTicker(context.getString(R.string.driver_not_found_retry))
                .setChannelId("4565")
                .setContentText(context.getString(R.string.driver_not_found_retry))
                .setContentIntent(PendingIntent.getActivity(context, order.getId().hashCode(), intent, PendingIntent.FLAG_CANCEL_CURRENT))
                .setWhen(System.currentTimeMillis())
                .setContentTitle(context.getString(R.string.app_name))
                .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/2131886101"))
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .build();

        // The deprecated notices use this same id, so whichever notice is posted last for an order
        // replaces the others.
        notificationManager.notify(order.getId().hashCode(), notification);
    }

    /**
     * The tap sends a broadcast with ACTION_OPEN_MAIN_ACTIVITY and, unlike the other order
     * notices, carries no ORDER_ID extra; only the notification id ties it to the order.
     */
    @Deprecated
    public static void showDriverCancelled(Context context, Order order) {
        Intent intent = new Intent(ACTION_OPEN_MAIN_ACTIVITY);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_notification_new)
                .setAutoCancel(true)
                .setTicker(context.getString(R.string.order_canceled_by_driver))
                .setContentText(context.getString(R.string.order_canceled_by_driver))
                .setContentIntent(PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT))
                .setWhen(System.currentTimeMillis())
                .setContentTitle(context.getString(R.string.app_name))
                .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/2131886101"))
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .build();

        notificationManager.notify(order.getId().hashCode(), notification);
    }

    /**
     * Same shape as showDriverArrived and showClientOnBoard: an ACTION_OPEN_ORDER_ACTIVITY
     * broadcast that carries the order id, differing only in the text resource.
     */
    @Deprecated
    public static void showDriverArriving(Context context, Order order) {
        Intent intent = new Intent(ACTION_OPEN_ORDER_ACTIVITY);
        intent.putExtra("ORDER_ID", order.getId());

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_notification_new)
                .setAutoCancel(true)
                .setTicker(context.getString(R.string.driver_arriving))
                .setContentText(context.getString(R.string.driver_arriving))
                .setContentIntent(PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT))
                .setWhen(System.currentTimeMillis())
                .setContentTitle(context.getString(R.string.app_name))
                .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/2131886101"))
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .build();

        notificationManager.notify(order.getId().hashCode(), notification);
    }

    @Deprecated
    public static void showDriverArrived(Context context, Order order) {
        Intent intent = new Intent(ACTION_OPEN_ORDER_ACTIVITY);
        intent.putExtra("ORDER_ID", order.getId());

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_notification_new)
                .setAutoCancel(true)
                .setTicker(context.getString(R.string.driver_arrived))
                .setContentText(context.getString(R.string.driver_arrived))
                .setContentIntent(PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT))
                .setWhen(System.currentTimeMillis())
                .setContentTitle(context.getString(R.string.app_name))
                .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/2131886101"))
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .build();

        notificationManager.notify(order.getId().hashCode(), notification);
    }

    @Deprecated
    public static void showClientOnBoard(Context context, Order order) {
        Intent intent = new Intent(ACTION_OPEN_ORDER_ACTIVITY);
        intent.putExtra("ORDER_ID", order.getId());

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_notification_new)
                .setAutoCancel(true)
                .setTicker(context.getString(R.string.client_on_board))
                .setContentText(context.getString(R.string.client_on_board))
                .setContentIntent(PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT))
                .setWhen(System.currentTimeMillis())
                .setContentTitle(context.getString(R.string.app_name))
                .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/2131886101"))
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .build();

        notificationManager.notify(order.getId().hashCode(), notification);
    }

    /**
     * Differs from the other deprecated notices only in its text and its broadcast action,
     * ACTION_OPEN_FEEDBACK_ACTIVITY.
     */
    @Deprecated
    public static void showFinished(Context context, Order order) {
        Intent intent = new Intent(ACTION_OPEN_FEEDBACK_ACTIVITY);
        intent.putExtra("ORDER_ID", order.getId());

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_notification_new)
                .setAutoCancel(true)
                .setTicker(context.getString(R.string.order_finished))
                .setContentText(context.getString(R.string.order_finished))
                .setContentIntent(PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT))
                .setWhen(System.currentTimeMillis())
                .setContentTitle(context.getString(R.string.app_name))
                .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/2131886101"))
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .build();

        notificationManager.notify(order.getId().hashCode(), notification);
    }

    /**
     * Posts an informational push whose text is the push alert. A tap opens
     * NotificationsListActivity on top of its declared parent activities, with the push URL and
     * message in a "PUSH" bundle extra. gcmJson and its data must be non-null.
     */
    public static void showPushInfoNotification(Context context, GcmJson gcmJson) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("4565", "MyTaxi", android.app.NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
        Intent intent = new Intent(context, NotificationsListActivity.class);
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        // addParentStack adds the parent chain declared for NotificationsListActivity in the
        // manifest, so Back from the opened list goes to that parent.
        taskStackBuilder.addParentStack(NotificationsListActivity.class);
        taskStackBuilder.addNextIntent(intent);

        Bundle bundle = new Bundle();
        bundle.putString("URL", gcmJson.getData().getUrl());
        bundle.putString("MESSAGE", gcmJson.getData().getAlert());
        intent.putExtra("PUSH", bundle);

        // Request code 0 and the same target make every info push share one PendingIntent, and
        // FLAG_UPDATE_CURRENT rewrites its extras with the latest push's URL and message.
        PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        // The tag joins alert and URL. For example, alert "Promo" and URL "/news" give
        // "Promo/news", and its hash becomes the notification id, so a repeat of the same pair
        // replaces the notice while different pairs stack. With a null alert the string starts
        // with "null"; with both null, the tag stays null and hashCode throws.
        String tag = gcmJson.getData().getAlert();
        if (gcmJson.getData().getUrl() != null) {
            tag += gcmJson.getData().getUrl();
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_notification_new)
                .setChannelId("4565")
                .setAutoCancel(true)
                .setTicker(context.getString(R.string.app_name))
                .setContentText(gcmJson.getData().getAlert())
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(context.getString(R.string.app_name))
                .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/2131886101"))
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);

        Notification notification = notificationBuilder.build();

        notificationManager.notify(tag.hashCode(), notification);
    }

    /**
     * Posts the server's message for an order status push after looking the order up through
     * orderManager. orderId must be non-null, because its hash is the request code and the
     * notification id; for example, order 42 gives 42.
     */
    public static void showOrderGcmPushNotification(final Context context,
                                                     final Long orderId,
                                                     final String orderStatus,
                                                     final String message,
                                                     OrderManager orderManager) {
        // Same channel setup as showDriverNotFound; it runs before the lookup, so the channel
        // exists even when the notice is later skipped.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("4565", "MyTaxi", android.app.NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }

        // Known statuses map to an action; for example, "finished" yields the feedback action. Any
        // other status, including null since containsKey(null) is false here, gets
        // ACTION_OPEN_MAIN_ACTIVITY. The double-brace form builds a new anonymous HashMap subclass
        // on each call.
        Map<String, String> actionsMap = new HashMap<String, String>() {{
            put("accepted", ACTION_OPEN_ORDER_ACTIVITY);
            put("arrived", ACTION_OPEN_ORDER_ACTIVITY);
            put("client_on_board", ACTION_OPEN_ORDER_ACTIVITY);
            put("finished", ACTION_OPEN_FEEDBACK_ACTIVITY);
            put("canceled", ACTION_OPEN_ORDER_ACTIVITY);
        }};

        String action;

        if (actionsMap.containsKey(orderStatus)) {
            action = actionsMap.get(orderStatus);
        } else {
            action = ACTION_OPEN_MAIN_ACTIVITY;
        }
        // Declared final so the anonymous callback below can capture it, and the broadcast carries
        // the order id.
        final Intent intent = new Intent(action);
        intent.putExtra("ORDER_ID", orderId);

        // Nothing is posted until this callback runs. The result is cast to Order, so the lookup
        // must yield an Order or null.
        orderManager.get(orderId, new DBCallback() {
            @Override
            public void onComplete(Object result) {
                // Only a "canceled" push is dropped, and only when the order is missing or
                // finished; every other status posts even if the lookup found nothing.
                if (isOrderAlreadyFinished((Order) result) && "canceled".equals(orderStatus)) {
                    return;
                }

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                Notification notification = new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_notification_new)
                        .setAutoCancel(true)
                        .setTicker(message)
                        .setChannelId("4565")
                        .setContentText(message)
                        .setContentIntent(PendingIntent.getBroadcast(context, orderId.hashCode(), intent, PendingIntent.FLAG_CANCEL_CURRENT))
                        .setWhen(System.currentTimeMillis())
                        .setContentTitle(context.getString(R.string.app_name))
                        .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/2131886101"))
                        .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                        .build();

                // Same hash as the request code, so a newer push for this order replaces the
                // notice already shown.
                notificationManager.notify(orderId.hashCode(), notification);
            }
        });
    }

    // A missing order counts as finished; status 110 marks a finished order.
    private static boolean isOrderAlreadyFinished(Order order) {
        // The null check comes first, so a missing order returns true without calling getStatus.
        return order != null ? order.getStatus() == OrderStatus.FINISHED : true;
    }

    /**
     * Cancels by bare id, matching the untagged notify calls above; pass the same hash used when
     * posting, such as an order id's hash or an info push tag's hash.
     */
    public static void removeNotification(Context context, int notificationId){
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);
    }

    /**
     * Clears every notification this app has posted, whether from the methods above or from
     * elsewhere.
     */
    public static void removeNotifications(Context context){
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }
}
