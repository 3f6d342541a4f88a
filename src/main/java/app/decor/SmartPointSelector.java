/*
 * Runs after a map update. It takes the map controller's current position and stores it as the
 * fragment's camera position with zoom 0. When selectedCategoryId is 1, it picks the nearest smart
 * point whose radius contains that position. If that choice differs from the fragment's adapter
 * marker, every smart-point marker is reset, the chosen one is highlighted and logged to
 * analytics, and adapter is updated for later updates and for MapStateUpdater.
 */
package app.decor;

import kotlin.jvm.internal.Intrinsics;
import com.zenvinia.mytaxi.R;
import android.location.Location;
import androidx.fragment.app.Fragment;
import analytics.Analytics;
import com.zenvinia.mytaxi.model.map.camera.AbstractCameraPosition;
import camera.MapUpdateListener;
import com.zenvinia.mytaxi.navigationFragments.ExtensionsKt;
import app.ui.rotation.MapMarker;
import androidx.viewbinding.ViewBindings;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenvinia.mytaxi.model.SmartPoint;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderFragment;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import map.overlay.MapController;
import uz.mytaxi.core.model.Position;
import com.zenvinia.mytaxi.model.map.AbstractPosition;
import com.gartavan.util.Utils;

public final class SmartPointSelector implements MapUpdateListener {

    public final CreateOrderFragment fragment;

    public SmartPointSelector(CreateOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUpdate() {
        CreateOrderFragment owner = this.fragment;
        boolean isResumed = CreateOrderFragment.isResumed;
        MapController mapController = owner.getMapOverlayHolder().controller;
        Position currentPosition = mapController != null ? mapController.getCurrentPosition() : null;
        // With no controller or no current position nothing else happens, not even the category
        // check.
        if (currentPosition != null) {
            CreateOrderFragment.setCameraPosition(this.fragment, new AbstractCameraPosition(new AbstractPosition(currentPosition.lat, currentPosition.lng), 0.0f));
        }
        if (currentPosition != null) {
            Integer num = this.fragment.selectedCategoryId;
            // A null category maps to -1, which fails the check below like any category other than
            // 1.
            int categoryId = num != null ? num.intValue() : -1;
            if (categoryId == 1) {
                HashMap<SmartPoint, MapMarker> hashMap = this.fragment.smartPointMarkers;
                MapMarker mapMarker = null;
                if (hashMap != null) {
                    // Starting at Float.MAX_VALUE lets the first qualifying point win the first
                    // comparison.
                    float minDistance = Float.MAX_VALUE;
                    // Nearest smart point whose radius contains the current position
                    for (Map.Entry<SmartPoint, MapMarker> entry : hashMap.entrySet()) {
                        Position markerPosition = entry.getValue().getPosition();
                        Intrinsics.checkNotNullParameter(markerPosition, "abstractPosition");
                        float[] results = new float[2];
                        float distance;
                        try {
                            // distanceBetween writes the distance in metres to results[0]; the
                            // array needs at least one slot.
                            Location.distanceBetween(markerPosition.lat, markerPosition.lng, currentPosition.lat, currentPosition.lng, results);
                            distance = results[0];
                        } catch (Exception unused) {
                            // An unmeasurable point gets MAX_VALUE, which can never be below
                            // minDistance, so it is never chosen.
                            distance = Float.MAX_VALUE;
                        }
                        // Both tests are strict. Points at 30 m with radius 40 and at 50 m with
                        // radius 100 both contain the position, but 30 is smaller, so the first
                        // wins. On a tie, the entry met first in HashMap iteration order stays.
                        if (distance < entry.getKey().getRadius() && distance < minDistance) {
                            mapMarker = entry.getValue();
                            minDistance = distance;
                        }
                    }
                }
                // Nothing changes when the nearest point is the marker already selected, including
                // when both are null.
                if (!Intrinsics.areEqual(this.fragment.adapter, mapMarker)) {
                    if (mapMarker != null) {
                        Iterable valuesCollection = this.fragment.smartPointMarkers.values();
                        Intrinsics.checkNotNullExpressionValue(valuesCollection, "smartPoints.values");
                        Fragment owner2 = this.fragment;
                        for (MapMarker marker : (Iterable<MapMarker>) valuesCollection) {
                            // Every marker is reset before one is highlighted, so at most one
                            // smart point shows the selected icon.
                            marker.setIcon(ExtensionsKt.getBitmap(owner2.requireContext(), R.drawable.ic_route_stop_more));
                        }
                        mapMarker.setIcon(ExtensionsKt.getBitmap(this.fragment.requireContext(), R.drawable.ic_smart_point_selected));
                        Map map = new LinkedHashMap<>();
                        // Elapsed seconds since sessionStartTime: 12345 ms gives 12.345 before
                        // Utils.roundDecimal rounds it.
                        map.put("time", Utils.roundDecimal((System.currentTimeMillis() - this.fragment.sessionStartTime) / 1000.0));
                        AbstractCameraPosition cameraPosition = this.fragment.cameraPosition;
                        if (cameraPosition == null) {
                            // Throws if cameraPosition was never set, before the event is logged
                            // and before adapter changes.
                            Intrinsics.throwUninitializedPropertyAccessException("cameraPosition");
                            throw null;
                        }
                        map.put("lat", cameraPosition.getPosition().getLat());
                        AbstractCameraPosition cameraPosition2 = this.fragment.cameraPosition;
                        if (cameraPosition2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("cameraPosition");
                            throw null;
                        }
                        map.put("lon", cameraPosition2.getPosition().getLng());
                        FirebaseAnalytics firebaseAnalytics = Analytics.getFirebaseAnalytics();
                        Analytics.logEvent(map, "pin_changed_by_smart_points");
                    } else {
                        // Leaving every radius clears the highlight from all smart-point markers.
                        Iterable valuesCollection2 = this.fragment.smartPointMarkers.values();
                        Intrinsics.checkNotNullExpressionValue(valuesCollection2, "smartPoints.values");
                        Fragment owner3 = this.fragment;
                        for (MapMarker marker : (Iterable<MapMarker>) valuesCollection2) {
                            marker.setIcon(ExtensionsKt.getBitmap(owner3.requireContext(), R.drawable.ic_route_stop_more));
                        }
                    }
                    // Stores the new choice, which may be null, for comparison on the next update.
                    this.fragment.adapter = mapMarker;
                }
            }
        }
    }
}
