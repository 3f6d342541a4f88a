/*
 * Reacts to connectivity broadcasts by checking the Wi-Fi and mobile networks and dispatching
 * global events. Event 1054 is sent when either network is available. Then event 1052 is sent if
 * either network is connected, and event 1044 if neither is. One broadcast can therefore send two
 * events: with Wi-Fi available but not connected, 1054 is followed by 1044.
 */
package com.zenvinia.mytaxi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.gartavan.event.Event;
import com.gartavan.event.GlobalEventHandler;
import com.zenvinia.mytaxi.application.App;

/**
 * Receiver which listens internet connection
 */
public class InternetConnectionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Either lookup may return null, so every check below tests for null before reading
        // availability or connection state.
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if ((wifiInfo != null && wifiInfo.isAvailable()) || (mobileInfo != null && mobileInfo.isAvailable()))
            GlobalEventHandler.getInstance().dispatchEvent(new Event(1054));
        if ((wifiInfo != null && wifiInfo.isConnected()) || (mobileInfo != null && mobileInfo.isConnected())) {
            ((App) App.Companion.getContext()).inject(this);
            GlobalEventHandler.getInstance().dispatchEvent(new Event(1052));
        } else {
            GlobalEventHandler.getInstance().dispatchEvent(new Event(1044));
        }
    }

}
