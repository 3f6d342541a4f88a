/*
 * Broadcast receiver whose onReceive handler returns without reading the context or the intent.
 */
package com.zenvinia.mytaxi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OrderCancelBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
