package common

import com.mapbox.geojson.Point
import uz.mytaxi.core.model.Position

/** Mapbox points are (longitude, latitude). */
fun Position.toPoint(): Point = Point.fromLngLat(lng, lat)

fun Point.toPosition(): Position = Position(latitude(), longitude())
