/*
 * onCreate must run first to fetch the LocationManager. startUpdates records the request and
 * starts listening. onPause and onStop drop the listener but keep the request. onStart listens
 * again only while a request stands, and stopUpdates clears the request.
 */
package com.zenvinia.mytaxi.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.gartavan.event.Event;
import com.gartavan.event.GlobalEventHandler;
import com.zenvinia.mytaxi.model.TrackLocation;

/**
 * Location updates for a screen, tied to its lifecycle: each fix becomes the shared current
 * location (Global.CURRENT_LOCATION) and is announced as event 1002. Callers check the location
 * permission before startUpdates.
 */
public class LocationHelper implements LocationListener {
    /** The event id announced for every new fix. */
    public static final int EVENT_LOCATION_UPDATED = 1002;

    private final Context context;
    private LocationManager locationManager;
    /**
     * Set by startUpdates and cleared only by stopUpdates; it survives a pause so onStart can
     * restore listening.
     */
    private boolean requested;
    /**
     * Keeps listen from registering twice; pause resets it even when there is no manager.
     */
    private boolean listening;

    public LocationHelper(Context context) {
        this.context = context;
    }

    public void onCreate() {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Resumes the updates a screen asked for before it was paused or stopped. */
    public void onStart() {
        if (requested) {
            listen();
        }
    }

    public void onPause() {
        pause();
    }

    public void onStop() {
        pause();
    }

    public void startUpdates() {
        requested = true;
        listen();
    }

    public void stopUpdates() {
        requested = false;
        pause();
    }

    @SuppressLint("MissingPermission")
    private void listen() {
        // Before onCreate the manager is null, so startUpdates only sets requested, and a later
        // onStart begins listening.
        if (locationManager == null || listening) {
            return;
        }
        // Every provider the device has gets the same listener, every 5000 ms with no minimum
        // distance, so fixes may come from either provider.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.getProvider(provider) != null) {
                locationManager.requestLocationUpdates(provider, 5000, 0, this);
                listening = true;
            }
        }
    }

    private void pause() {
        if (locationManager != null && listening) {
            // removeUpdates drops this listener from all providers at once.
            locationManager.removeUpdates(this);
        }
        listening = false;
    }

    @Override
    public void onLocationChanged(Location location) {
        Global global = Global.getInstance();
        if (global != null) {
            global.CURRENT_LOCATION = new TrackLocation(location);
        }
        GlobalEventHandler.getInstance().dispatchEvent(new Event(EVENT_LOCATION_UPDATED));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
