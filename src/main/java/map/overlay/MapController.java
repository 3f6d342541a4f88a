/*
 * Declares the map operations other code calls on a map: padding, gestures, style loading, camera
 * moves and animations, markers, polylines, view annotations and listener registration. All
 * methods are abstract except the static *Default helpers. Each helper forwards to its abstract
 * counterpart with a fixed 700 as the last argument. MapOverlayHolder keeps one controller and
 * hands it to callbacks through getMapAsync once it is set. The holder also scales the bottom
 * padding to 95% before it calls setPadding.
 */
package map.overlay;

import android.view.View;
import android.widget.TextView;

import app.map.listeners.PointMarker;

import maps.CameraPosition;
import maps.MapAdapter;
import maps.MapPresenter;
import camera.Padding;
import camera.MapUpdateListener;

import kotlin.Unit;

import app.ui.rotation.MarkerOptions;

import app.route.overlay.RouteStyle;

import app.tracking.EventTracker;

import uz.mytaxi.core.model.Position;

import uz.mytaxi.map.mapbox.MapboxPolyline;

import kotlin.jvm.functions.Function1;

public abstract class MapController {

    /**
     * Takes left, right and bottom padding only; there is no top argument. MapOverlayHolder passes
     * a bottom that is already multiplied by 0.95 and cut to an int, so 200 arrives as 190.
     */
    public abstract void setPadding(int l, int r, int b);

    /**
     * MapOverlayHolder.resetPadding calls this right after it resets padding to 50, 50 and 0.
     */
    public abstract void enableScroll();

    public abstract void loadStyle(String styleUri, String language);

    public abstract void setPinchToZoomEnabled(boolean enabled);

    public abstract void setMarkerLabel(final TextView tv, final Position pos);

    public abstract void moveCamera(Position position, float zoom);

    public abstract void clear();

    public abstract CameraPosition getCameraPosition();

    public abstract Position getCurrentPosition();

    /*
        -------------------------------ANIMATION--------------------------------
    */

    public abstract void resetZoom(long duration);

    public abstract void animateOffset(final EventTracker tracker, final int bottom, final long durationMs);

    /**
     * Static helper that takes the controller as its receiver. It fills durationMs with 700, the
     * same fixed value that the other *Default helpers pass.
     */
    public static void animateOffsetDefault(MapController receiver, EventTracker tracker, int bottom) {
        receiver.animateOffset(tracker, bottom, 700L);
    }

    public abstract void animateTarget(final EventTracker tracker, final Padding target, long duration);

    public static void animateTargetDefault(MapController receiver, EventTracker tracker, Padding target) {
        receiver.animateTarget(tracker, target, 700L);
    }

    public abstract void animateCamera(Position position, float zoom, boolean animate, long duration);

    public static void animateCameraDefault(MapController receiver, Position position, float zoom, boolean animate) {
        receiver.animateCamera(position, zoom, animate, 700L);
    }

    public abstract void animateMarker(Position position, boolean animate, long duration);

    public static void animateMarkerDefault(MapController receiver, Position position, boolean animate) {
        receiver.animateMarker(position, animate, 700L);
    }

    /**
     * The second argument is a bearing delay rather than an animation length. animateRouteDefault
     * fills it with 700 as well.
     */
    public abstract void animateRouteTo(final CameraPosition position, final long bearingDelay);

    public static void animateRouteDefault(MapController receiver, CameraPosition position) {
        receiver.animateRouteTo(position, 700L);
    }

    public abstract PointMarker createMarker(final MarkerOptions config);


    public abstract MapboxPolyline createPolyline(final RouteStyle style);

    public abstract void removeViewAnnotation(final View view);

    public abstract void setMoveEndListener(final MapUpdateListener listener);

    public abstract void setScrollEnabled(final boolean enabled);

    public abstract void setMoveListener(final MapUpdateListener listener);

    public abstract void setStateListener(final MapPresenter listener);

    public abstract void setClickListener(final MapAdapter listener);

    /**
     * The zoom listener is a Kotlin function that takes the zoom as a Double; its Unit result
     * carries nothing.
     */
    public abstract void setZoomListener(final Function1<? super Double, Unit> listener);

    public abstract void setMyLocationEnabled(final boolean enabled);

}
