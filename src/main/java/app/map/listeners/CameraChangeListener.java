/*
 * Forwards each value that a camera animator reports to the Kotlin function in the map's
 * zoomListener field, boxing the double again for the call. Nothing happens while that field is
 * null.
 */
package app.map.listeners;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;


import com.mapbox.maps.plugin.animation.CameraAnimatorChangeListener;

import uz.mytaxi.map.mapbox.MapboxMapImpl;

public final class CameraChangeListener implements CameraAnimatorChangeListener {
    public CameraChangeListener(MapboxMapImpl map) {
        this.map = map;
    }

    @Override
    public final void onChanged(Object obj) {
        Function1 listener;
        // The reported value must be a Double: another type throws ClassCastException, and null
        // throws on unboxing.
        double doubleValue = ((Double) obj).doubleValue();
        MapboxMapImpl mapImpl = this.map;
        Intrinsics.checkNotNullParameter(mapImpl, "this$0");
        if (mapImpl.zoomListener == null || (listener = mapImpl.zoomListener) == null) {
            return;
        }
        listener.invoke(Double.valueOf(doubleValue));
    }

    public final MapboxMapImpl map;
}
