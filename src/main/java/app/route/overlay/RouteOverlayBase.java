/*
 * Abstract base for route overlays; subclasses must supply getBounds, which returns an
 * EventTracker, and refresh.
 */
package app.route.overlay;

import kotlin.collections.EmptyList;

import app.tracking.EventTracker;

public abstract class RouteOverlayBase {
    public RouteOverlayBase() {
        EmptyList empty = EmptyList.INSTANCE;
    }

    public abstract EventTracker getBounds();

    public abstract void refresh();
}
