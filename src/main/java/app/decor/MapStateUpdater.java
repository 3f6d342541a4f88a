/*
 * Runs after a map update and brings markers, camera and the pin animation in line with the
 * category in selectedCategoryId. It first calls onCameraIdle, pushes the fragment's mapZoom to
 * the near-taxi interactor and its markers, and clears routeState. Category 1 reapplies the saved
 * camera and toggles the selected smart point as route marker. Categories 4 and 5 centre the
 * camera on the selected marker, and any other non-null category only resets state. For 1, 4 and 5
 * it then replays part of the pin animation, and each path that returns normally clears
 * isAnimating and selectedCategoryId.
 */
package app.decor;

import kotlin.jvm.internal.Intrinsics;
import com.zenvinia.mytaxi.R;
import databinding.FragmentCreateOrderBinding;
import com.zenvinia.mytaxi.model.map.camera.AbstractCameraPosition;
import camera.MapUpdateListener;
import androidx.core.content.ContextCompat;
import app.ui.rotation.MapMarker;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderFragment;
import com.zenvinia.mytaxi.ui.interactor.NearTaxiInteractor;
import java.util.Iterator;
import map.overlay.MapController;
import uz.mytaxi.core.model.Position;
import com.zenvinia.mytaxi.model.map.AbstractPosition;

public final class MapStateUpdater implements MapUpdateListener {

    public final CreateOrderFragment fragment;

    public MapStateUpdater(CreateOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUpdate() {
        CreateOrderFragment owner = this.fragment;
        CreateOrderFragment.onCameraIdle(owner);
        NearTaxiInteractor interactor = owner.nearTaxiInteractorLazy.getValue();
        // The loop reaches only the markers already in the interactor's map at this point.
        float zoom = owner.mapZoom; interactor.setZoom(zoom);
        Iterator it = interactor.getMarkers().values().iterator();
        while (it.hasNext()) {
            ((MapMarker) it.next()).setZoom(zoom);
        }
        // routeState is cleared on every update, before the category is looked at, even when
        // selectedCategoryId is null.
        owner.getOrderSharedViewModel().routeState.setValue(null);
        Integer num = owner.selectedCategoryId;
        // A null category skips every branch and only resets the two flags at the end.
        if (num != null) {
            int intValue = num.intValue();

            if (intValue == 1) {
                AbstractCameraPosition cameraPosition = owner.cameraPosition;
                if (cameraPosition == null) {
                    // An unset cameraPosition throws here, before the flags are reset, so
                    // isAnimating and selectedCategoryId keep their values.
                    Intrinsics.throwUninitializedPropertyAccessException("cameraPosition");
                    throw null;
                }
                CreateOrderFragment.setCameraPosition(owner, cameraPosition);

                // adapter holds the marker chosen by SmartPointSelector; without one there is
                // nothing to toggle.
                if (owner.adapter != null) {
                    MapMarker routeMarker = owner.routeMarker;
                    Position routePosition = routeMarker != null ? routeMarker.getPosition() : null;
                    Double routeLat = routePosition != null ? routePosition.lat : null;
                    // A missing route marker gives the text "null", which never equals the
                    // selected marker's coordinates, so the else branch runs.
                    String routeLatText = String.valueOf(routeLat);

                    MapMarker routeMarker2 = owner.routeMarker;
                    Position routePosition2 = routeMarker2 != null ? routeMarker2.getPosition() : null;
                    Double routeLng = routePosition2 != null ? routePosition2.lng : null;
                    String routeLngText = String.valueOf(routeLng);

                    MapMarker mapMarker2 = owner.adapter;
                    Intrinsics.checkNotNull(mapMarker2);
                    String selectedLatText = String.valueOf(mapMarker2.getPosition().lat);
                    MapMarker mapMarker3 = owner.adapter;
                    Intrinsics.checkNotNull(mapMarker3);
                    String selectedLngText = String.valueOf(mapMarker3.getPosition().lng);

                    // The selected marker is already the route marker: reset its icon
                    if (Intrinsics.areEqual(routeLatText, selectedLatText) && Intrinsics.areEqual(routeLngText, selectedLngText)) {
                        // Picking the current route marker again toggles it off: it gets the plain
                        // stop icon and routeMarker becomes null, so the next update on the same
                        // point takes the else branch and selects it again.
                        MapMarker mapMarker4 = owner.adapter;
                        if (mapMarker4 != null) {
                            mapMarker4.setIcon(com.zenvinia.mytaxi.navigationFragments.ExtensionsKt.getBitmap(owner.requireContext(), R.drawable.ic_route_stop_more));
                        }
                        owner.routeMarker = null;
                    } else {
                        // Otherwise the map animates to the selected marker, which becomes the
                        // route marker and gets the highlighted icon.
                        MapController mapController3 = owner.getMapOverlayHolder().controller;
                        if (mapController3 != null) {
                            MapMarker selected = owner.adapter;
                            Position position7 = selected != null ? selected.getPosition() : null;
                            // Throws if the selected marker's position is null while a controller
                            // exists.
                            Intrinsics.checkNotNull(position7);
                            MapController.animateMarkerDefault(mapController3, position7, true);
                        }
                        MapMarker mapMarker5 = owner.adapter;
                        owner.routeMarker = mapMarker5;
                        if (mapMarker5 != null) {
                            mapMarker5.setIcon(com.zenvinia.mytaxi.navigationFragments.ExtensionsKt.getBitmap(owner.requireContext(), R.drawable.ic_smart_point_selected));
                        }
                    }
                }
                if (owner.adapter != null) {
                    // Outside the try block below, an uninitialized binding throws out of onUpdate
                    // instead of being ignored.
                    FragmentCreateOrderBinding lastBinding1 = owner.binding;
                    if (lastBinding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Removing all listeners first leaves slideInListener as the only one. The
                    // replay below removes all again and adds frameAnimationListener, so after a
                    // full run only that listener remains.
                    lastBinding1.animationView.removeAllAnimatorListeners();
                    FragmentCreateOrderBinding lastBinding2 = owner.binding;
                    if (lastBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    lastBinding2.animationView.addAnimatorListener(owner.slideInListener);
                }
            } else {
                // A category other than 1, 4 or 5 resets the flags and returns without touching
                // the camera or the animation.
                if (intValue != 4 && intValue != 5) {
                    owner.isAnimating = false;
                    owner.selectedCategoryId = null;
                    return;
                }
                MapMarker adapter = owner.adapter;
                if (adapter == null) {
                    // With no selected marker, the saved camera position is reapplied unchanged.
                    AbstractCameraPosition cameraPosition = owner.cameraPosition;

                    if (cameraPosition == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cameraPosition");
                        throw null;
                    }

                    CreateOrderFragment.setCameraPosition(owner, cameraPosition);
                } else {
                    Position position = adapter.getPosition();
                    AbstractCameraPosition cameraPosition2 = owner.cameraPosition;
                    if (cameraPosition2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cameraPosition");
                        throw null;
                    }
                    // Keeps the saved zoom and moves only the centre: a saved zoom of 15 and a
                    // marker at 41.3, 69.2 give a camera at 41.3, 69.2 with zoom 15.
                    float cameraZoom = cameraPosition2.getZoom();
                    CreateOrderFragment.setCameraPosition(owner, new AbstractCameraPosition(new AbstractPosition(position.lat, position.lng), cameraZoom));

                    MapController mapController = owner.getMapOverlayHolder().controller;
                    if (mapController != null) {
                        MapMarker mapMarker = owner.adapter;
                        Position position2 = mapMarker != null ? mapMarker.getPosition() : null;
                        Intrinsics.checkNotNull(position2);
                        MapController.animateMarkerDefault(mapController, position2, true);
                    }
                }
                if (owner.adapter != null) {
                    FragmentCreateOrderBinding lastBinding1 = owner.binding;
                    if (lastBinding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    lastBinding1.animationView.removeAllAnimatorListeners();
                    FragmentCreateOrderBinding lastBinding2 = owner.binding;
                    if (lastBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    lastBinding2.animationView.addAnimatorListener(owner.slideInListener);
                }
                // Runs whether or not a marker is selected; state 3 is set only while
                // getPayments() returns null.
                if (owner.getPayments() == null) {
                    owner.stateCallback.setState(3);
                }
            }

            // Replays frames 110..135 of the pin animation; failures are ignored
            try {
                FragmentCreateOrderBinding lastBinding = owner.binding;
                if (lastBinding == null) {
                    // Inside the try this throw is caught by the empty catch, so a missing binding
                    // quietly skips the rest of the replay.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The repeat count and the frame range are set before playAnimation(),
                // removeAllAnimatorListeners() and the listener. A
                // failure at any step stops the rest of the replay.
                lastBinding.animationView.setRepeatCount(0);
                lastBinding = owner.binding;
                if (lastBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                lastBinding.animationView.setMinFrame(110);
                lastBinding = owner.binding;
                if (lastBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                lastBinding.animationView.setMaxFrame(135);
                lastBinding = owner.binding;
                if (lastBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                lastBinding.animationView.playAnimation();
                lastBinding = owner.binding;
                if (lastBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                lastBinding.animationView.removeAllAnimatorListeners();
                lastBinding = owner.binding;
                if (lastBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // frameAnimationListener replaces any listener added earlier in this call.
                lastBinding.animationView.addAnimatorListener(owner.frameAnimationListener);
            } catch (Exception ignored) {
            }
        }
        // Reached for categories 1, 4 and 5 and for a null category. Without this reset the next
        // update would run the same branch again.
        owner.isAnimating = false;
        owner.selectedCategoryId = null;
    }
}
