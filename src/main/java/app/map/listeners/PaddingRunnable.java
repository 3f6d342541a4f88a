/*
 * Holds one padding set and applies it to the MapboxMapImpl's mapView each time run is called. The
 * values are fixed at construction, so running it again reapplies the same padding.
 */
package app.map.listeners;


import kotlin.jvm.internal.Intrinsics;
import uz.mytaxi.map.mapbox.MapboxMapImpl;

public final class PaddingRunnable implements Runnable {
    public PaddingRunnable(MapboxMapImpl map, int left, int right, int bottom) {
        this.map = map;
        this.left = left;
        // Top padding is always 0, because the constructor takes only left, right and bottom.
        this.top = 0;
        this.right = right;
        this.bottom = bottom;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MapboxMapImpl mapImpl = this.map;
        int left = this.left;
        int top = this.top;
        int right = this.right;
        int bottom = this.bottom;
        Intrinsics.checkNotNullParameter(mapImpl, "this$0");
        mapImpl.mapView.setPadding(left, top, right, bottom);
    }

    public final int bottom;
    public final int left;
    public final MapboxMapImpl map;
    public final int right;
    public final int top;
}
