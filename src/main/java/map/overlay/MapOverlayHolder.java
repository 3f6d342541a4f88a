package map.overlay;

import android.view.View;
import android.widget.FrameLayout;

import kotlin.Unit;

import uz.mytaxi.core.model.Position;

import kotlin.jvm.functions.Function1;

public final class MapOverlayHolder {

    public Function1<? super MapController, Unit> listener;
    public MapController controller;
    public FrameLayout layout;
    public Position position;

    /**
     * The layout wins when present, and the controller is padded only if no layout is set. Bottom
     * is scaled by 0.95 and truncated, so 101 becomes 95. Top is always 0.
     */
    public final void setPadding(int left, int right, int bottom) {
        View view = this.layout;
        if (view != null) {
            view.setPadding(left, 0, right, (int) (bottom * 0.95));
            return;
        }
        MapController mapController = this.controller;
        if (mapController != null) {
            mapController.setPadding(left, right, (int) (bottom * 0.95));
        }
    }

    public final void resetPadding() {
        // A bottom of 0 stays 0 after scaling. The controller's enableScroll turns scrolling back on.
        setPadding(50, 50, 0);
        MapController mapController = this.controller;
        if (mapController != null) {
            mapController.enableScroll();
        }
    }

    public final MapController getController() {
        return this.controller;
    }

    /** MainActivity's names for the controller and the listener. */
    public final MapController getMapController() {
        return this.controller;
    }

    public final void setMapController(MapController controller) {
        this.controller = controller;
    }

    public final Function1<? super MapController, Unit> getMapListener() {
        return this.listener;
    }

    public final void setMapListener(Function1<? super MapController, Unit> listener) {
        this.listener = listener;
    }

    /** Runs the callback on the map controller now if there is one, or keeps it as the listener for when there is. */
    public final void getMapAsync(Function1<? super MapController, Unit> callback) {
        MapController mapController = this.controller;
        if (mapController != null) {
            callback.invoke(mapController);
        } else {
            this.listener = callback;
        }
    }
}
