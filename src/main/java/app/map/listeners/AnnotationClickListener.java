/*
 * Passes taps on point annotations to the MapAdapter in the MapboxMapImpl's clickListener field,
 * wrapping each tapped annotation in a new PointMarker. The field is read at tap time, so a
 * listener set or cleared on the map after construction takes effect.
 */
package app.map.listeners;


import kotlin.jvm.internal.Intrinsics;
import com.mapbox.maps.plugin.annotation.Annotation;
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation;

import maps.MapAdapter;

import uz.mytaxi.map.mapbox.MapboxMapImpl;

public final class AnnotationClickListener implements OnPointAnnotationClickListener {
    public AnnotationClickListener(MapboxMapImpl map) {
        this.map = map;
    }

    /**
     * Returns true on every path, with or without a listener. A null map or annotation throws from
     * the Kotlin null checks before any dispatch, and an annotation that is not a PointAnnotation
     * fails on the cast.
     */
    @Override
    public final boolean onAnnotationClick(Annotation annotation) {
        MapboxMapImpl mapImpl = this.map;
        Intrinsics.checkNotNullParameter(mapImpl, "this$0");
        Intrinsics.checkNotNullParameter((PointAnnotation) annotation, "annotation");
        if (mapImpl.clickListener == null) {
            return true;
        } else {
            MapAdapter listener = mapImpl.clickListener;
            if (listener == null) {
                return true;
            } else {
                PointMarker marker = new PointMarker();
                marker.annotation = (PointAnnotation) annotation;
                listener.onMarkerClick(marker);
                return true;
            }
        }
    }

    public final MapboxMapImpl map;
}
