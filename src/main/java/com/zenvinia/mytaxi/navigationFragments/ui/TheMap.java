package com.zenvinia.mytaxi.navigationFragments.ui;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.zenvinia.mytaxi.model.map.AbstractMap;
import com.zenvinia.mytaxi.model.map.AbstractPosition;
import com.zenvinia.mytaxi.model.map.camera.AbstractCameraPosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The one map the screens share: the activity that hosts the map fragment sets the map, its
 * fragment and container once the map is ready and then runs onReadyFunction; screens ask for
 * the map through getOnReady.
 */
public class TheMap {
    private AbstractMap map;
    private Fragment mapFragment;
    private FrameLayout mapContainer;
    private AbstractCameraPosition rememberedCenter;
    private Function1<? super AbstractMap, Unit> onReadyFunction = map -> Unit.INSTANCE;

    public AbstractMap getMap() {
        return map;
    }

    public void setMap(AbstractMap map) {
        this.map = map;
    }

    public Fragment getMapFragment() {
        return mapFragment;
    }

    public void setMapFragment(Fragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    public FrameLayout getMapContainer() {
        return mapContainer;
    }

    public void setMapContainer(FrameLayout mapContainer) {
        this.mapContainer = mapContainer;
    }

    public Function1<? super AbstractMap, Unit> getOnReadyFunction() {
        return onReadyFunction;
    }

    /** Runs the callback with the map now if it is ready, else once the host reports it ready. */
    public void getOnReady(Function1<? super AbstractMap, Unit> callback) {
        if (map != null) {
            callback.invoke(map);
        } else {
            onReadyFunction = callback;
        }
    }

    /** Keeps the camera's present position, for moveToCenter to return to. */
    public void rememberCenter() {
        if (map != null) {
            AbstractCameraPosition camera = map.getCameraPosition();
            rememberedCenter = new AbstractCameraPosition(camera.getPosition(), camera.getZoom());
        }
    }

    /** Moves the camera back to the remembered position. */
    public void moveToCenter() {
        if (map != null && rememberedCenter != null) {
            map.moveCamera(rememberedCenter, true);
        }
    }

    public void setPadding(int left, int top, int right, int bottom) {
        if (map != null) {
            map.setPadding(left, top, right, bottom);
        }
    }

    /** Keeps the map's content clear of a bottom sheet that covers the given height. */
    public void onSlideBottomSheet(int bottom) {
        setPadding(0, 0, 0, bottom);
    }

    /** Latitude of the camera's centre (0 before the map is ready). */
    public double getLat() {
        return map == null ? 0.0 : map.getCameraPosition().getPosition().getLat();
    }

    /** Longitude of the camera's centre (0 before the map is ready). */
    public double getLng() {
        return map == null ? 0.0 : map.getCameraPosition().getPosition().getLng();
    }
}
