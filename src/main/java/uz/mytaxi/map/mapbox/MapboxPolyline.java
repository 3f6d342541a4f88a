/*
 * Draws a route as a line on a map style, using a GeoJSON source and a line layer under fixed ids.
 * The constructor makes sure the source and layer exist, converts the route positions to points,
 * and hands the points, the source and the coroutine scope to a PolylineAnimator. refresh undoes
 * this by clearing the animator's drawn points and removing the layer and source from the style.
 * getBounds works from the route positions alone.
 */
package uz.mytaxi.map.mapbox;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.mapbox.maps.MapboxLogger;
import com.mapbox.maps.Style;
import com.mapbox.maps.extension.style.layers.LayerUtils;
import com.mapbox.maps.extension.style.layers.generated.LineLayer;
import com.mapbox.maps.extension.style.layers.generated.LineLayerKt;
import com.mapbox.maps.extension.style.sources.Source;
import com.mapbox.maps.extension.style.sources.SourceUtils;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSourceKt;

import geo.GeoKt;

import java.util.ArrayList;
import java.util.Iterator;


import app.route.overlay.RouteOverlayBase;
import app.route.overlay.RouteStyle;

import app.tracking.EventTracker;

import uz.mytaxi.core.model.Position;

public final class MapboxPolyline extends RouteOverlayBase {
    public PolylineAnimator polylineAnimator;
    public final CoroutineScope scope;
    public Style style;
    public GeoJsonSource lineSource;
    public RouteStyle route;

    public MapboxPolyline(RouteStyle iRoute, Style iStyle, CoroutineScope iCoroutineScope) {
        super();

        this.route = iRoute;
        this.style = iStyle;
        this.scope = iCoroutineScope;

        Intrinsics.checkNotNullParameter(iCoroutineScope, "coroutineScope");
        // The line is drawn 4 units narrower than the route width; a width of 10 gives 6.
        double width = iRoute.width - 4;
        int color = iRoute.color;

        Style style2 = this.style;
        // A new source is created only when a style is present and lacks line-source-id; otherwise
        // the existing source is looked up.
        if (style2 != null && !style2.styleSourceExists("line-source-id")) {
            Style style3 = this.style;
            if (style3 != null) {
                this.lineSource = GeoJsonSourceKt.geoJsonSource("line-source-id");
                GeoJsonSource geoJsonSource = this.lineSource;
                if (geoJsonSource != null) {
                    SourceUtils.addSource(style3, geoJsonSource);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("lineSource");
                    throw null;
                }
            }
        } else {
            Style style4 = this.style;
            GeoJsonSource existingSource = null;
            if (style4 != null) {
                Source source = SourceUtils.getSource(style4, "line-source-id");
                // A source under that id of another type is logged and treated as missing.
                if (!(source instanceof GeoJsonSource)) {
                    MapboxLogger.logW("StyleSourcePlugin", "Given sourceId = line-source-id is not requested type in getSourceAs.");
                    source = null;
                }
                existingSource = (GeoJsonSource) source;
            }
            // Fails when the style is null or no GeoJSON source was found, so a non-null style is
            // required.
            Intrinsics.checkNotNull(existingSource);
            this.lineSource = existingSource;
        }

        Style style5 = this.style;
        // Because the ids are fixed, a second polyline on the same style reuses the existing
        // source and skips adding a layer, which keeps the first layer's width and color.
        if (style5 != null && !style5.styleLayerExists("line-layer-id")) {
            Style style6 = this.style;
            if (style6 != null) {
                LineLayer lineLayer = LineLayerKt.lineLayer("line-layer-id", "line-source-id", new PolylineLineLayerStyle(width, color));
                Style style7 = this.style;
                // When the point annotation layer exists, placing the line below it keeps the
                // markers drawn over the route; otherwise the line goes on top.
                if (style7 != null && style7.styleLayerExists("mapbox-android-pointAnnotation-layer-mytaxi-1")) {
                    LayerUtils.addLayerBelow(style6, lineLayer, "mapbox-android-pointAnnotation-layer-mytaxi-1");
                } else {
                    LayerUtils.addLayer(style6, lineLayer);
                }
            }
        }

        ArrayList<Position> positions = iRoute.positions;
        ArrayList routePoints = new ArrayList(CollectionsKt.collectionSizeOrDefault(positions, 10));
        Iterator it = positions.iterator();
        while (it.hasNext()) {
            routePoints.add(GeoKt.getAsPoint((Position) it.next()));
        }

        // A new mutable list is passed, so the animator gets a list separate from routePoints.
        ArrayList points = (ArrayList) CollectionsKt.toMutableList((java.util.Collection) routePoints);
        GeoJsonSource lineSource = this.lineSource;
        if (lineSource != null) {
            this.polylineAnimator = new PolylineAnimator(lineSource, points, iCoroutineScope);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("lineSource");
            throw null;
        }
    }

    @Override
    public final EventTracker getBounds() {
        // The bounds cover every route position, whatever the animator has drawn.
        EventTracker eventTracker = new EventTracker(9);
        Iterator<Position> it = this.route.positions.iterator();
        while (it.hasNext()) {
            eventTracker.addPosition(it.next());
        }
        return eventTracker;
    }

    @Override
    public final void refresh() {
        PolylineAnimator animator = this.polylineAnimator;
        if (animator != null) {
            // The layer is removed before the source it reads from. Since the ids are shared, the
            // next constructor call recreates both.
            animator.drawnPoints.clear();
            Style iStyle = this.style;
            if (iStyle != null) {
                iStyle.removeStyleLayer("line-layer-id");
            }
            Style iStyle2 = this.style;
            if (iStyle2 != null) {
                iStyle2.removeStyleSource("line-source-id");
                return;
            }
            return;
        }
        // Reached only when the animator was never set, and it throws.
        Intrinsics.throwUninitializedPropertyAccessException("polylineAnimator");
        throw null;
    }
}
