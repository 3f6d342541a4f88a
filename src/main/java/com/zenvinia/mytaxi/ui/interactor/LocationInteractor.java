/*
 * Picks the starting map position by trying sources in a fixed order and keeping the first that
 * yields a place: the current order's pickup point, the location held in Global, a recent
 * last-known fix from the Android location service, the last location saved in Settings, and a
 * fixed point. The system service is queried only when the first two sources are empty.
 */
package com.zenvinia.mytaxi.ui.interactor;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.zenvinia.mytaxi.model.Place;
import com.zenvinia.mytaxi.ui.view.LocationContract;
import com.zenvinia.mytaxi.util.Global;
import com.zenvinia.mytaxi.util.PermissionUtils;
import com.zenvinia.mytaxi.util.Settings;

public class LocationInteractor {

    Context context;
    Settings settings;
    /**
     * Only read by setUpLocation; while it is null the order's pickup point is skipped.
     */
    LocationContract locationContract;

    public LocationInteractor(Context context, Settings settings){
        this.context=context;
        this.settings=settings;
    }

    /**
     * Returns null without location permission or when neither provider has a fresh enough fix.
     * GPS is preferred and gets a 30-minute window (1,800,000 ms), while the network fix gets only
     * 15 (900,000 ms), so a 20-minute-old fix is used from GPS but not from network.
     */
    private Place getLocationFromService() {
        if(PermissionUtils.hasLocationPermissions(context)){
            Location locationGPS = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location locationNetwork = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (null != locationGPS) {
                long timestampDelta = System.currentTimeMillis() - locationGPS.getTime();
                // Use value only if it is newer than 30 minutes
                if (timestampDelta < 1000 * 60 * 30) {
                    return new Place(locationGPS.getLatitude(), locationGPS.getLongitude(), 16.25F);
                }
            }
            if(null != locationNetwork){
                long timestampDelta = System.currentTimeMillis() - locationNetwork.getTime();
                // Use value only if it is newer than 15 minutes
                if (timestampDelta < 1000 * 60 * 15) {
                    return new Place(locationNetwork.getLatitude(), locationNetwork.getLongitude(), 16.25F);
                }
            }
        }
        return null;
    }

    public Place setUpLocation(){

        Place place = null;

        if (locationContract != null && locationContract.getOrderInfo() != null) {
            place = new Place(locationContract.getOrderInfo().getA());
        }

        // Each later branch runs only when every earlier source gave nothing, so a saved Settings
        // location is used only if the service lookup also returned null.
        if (place == null) {
            if (global().CURRENT_LOCATION != null) {
                place = new Place(global().CURRENT_LOCATION);
            } else {
                final Place servicePlace = getLocationFromService();
                if (servicePlace != null) {
                    place = servicePlace;
                } else if (settings.getLastLocation() != null) {
                    place = new Place(settings.getLastLocation());
                } else {
                    // Default city center
                    place = new Place(41.300648534632586, 69.24324944615364, 12.0F);
                }
            }
        }

        return place;
    }

    protected Global global(){
        return Global.getInstance();
    }
}
