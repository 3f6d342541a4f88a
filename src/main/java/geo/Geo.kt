package geo

import com.mapbox.geojson.Point
import uz.mytaxi.core.model.Position

/** The app's position as a Mapbox point (longitude first, as GeoJSON orders them). */
val Position.asPoint: Point
    get() = Point.fromLngLat(lng, lat)

/** A Mapbox point back as the app's position. */
val Point.asPosition: Position
    get() = Position(latitude(), longitude())
