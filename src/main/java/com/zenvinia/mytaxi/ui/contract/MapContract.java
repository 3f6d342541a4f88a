/*
 * Operations a map screen exposes to its presenter: map touch and movement streams, camera
 * control, address display, order button state, permission and GPS prompts, and user and menu
 * updates. It also inherits getOrderInfo from OrderProvider, so callers can read the order being
 * built from the same view object.
 */
package com.zenvinia.mytaxi.ui.contract;

import android.view.MotionEvent;

import androidx.annotation.IdRes;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.zenvinia.mytaxi.model.User;
import com.zenvinia.mytaxi.model.map.camera.AbstractCameraPosition;

import rx.Observable;

public interface MapContract extends BaseContract, OrderProvider {
    void processError(Throwable throwable);

    void dispatchEvent(int eventId);

    void onGeozoneReady();

    /**
     * Touch events arrive as an rx Observable; callers subscribe to it rather than register a
     * listener.
     */
    Observable<MotionEvent> onMapTouch();

    /**
     * Emits Void, so subscribers learn only that the map moved; getCameraPosition gives the
     * position itself.
     */
    Observable<Void> onMapMovedObservable();

    void onMapTouchedDown();

    void onMapTouchedUp();

    void goToLocation(LatLng latLng);

    void setUpMapOnResume();

    void zoomIn();

    void zoomOut();

    void setAddressLoading();

    void setAddress(String gpsAddress);

    boolean alertShown();

    void noCarsBubbleButton();

    void carsAvailableBubbleButton();

    void setFull(boolean full);

    void setEnableOrderButton(boolean b);

    void createOrder();

    void openStartActivity();

    void showRetryDialog();

    void requestLocationPermissions();

    void showGpsEnableRequest(Status status);

    void showAccuracyAlert();

    void showAddressFillDialog();

    boolean isAddressFull();

    void setUser(User data);

    AbstractCameraPosition getCameraPosition();

    /**
     * Takes a menu item resource id together with a visibility value for that item's counter.
     */
    void setMenuCounter(@IdRes int itemId, int visibility);
}
