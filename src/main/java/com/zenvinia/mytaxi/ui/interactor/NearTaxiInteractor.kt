/*
 * Keeps one map marker per nearby taxi id and moves each marker along a queue of route points as
 * new taxi lists arrive. updateTaxis places markers without animation on the first list. On later
 * lists it creates markers for new ids, passes each listed taxi's position to animateMarker and
 * removes markers whose ids are gone. animateMarker appends points to the marker's route and calls
 * animateBetween when the animator is idle or paused. The animator's onEnd then advances
 * route.index and chains the next pair, while updateDuration sets the shared animationDuration
 * from how many points are still queued.
 */
package com.zenvinia.mytaxi.ui.interactor

import android.graphics.Bitmap
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.data.models.Taxi
import app.common.BitmapScaler
import app.featureflags.TimeSettings
import geo.sphericalDistance
import geometry.addPositions
import extensions.toLocation
import preferences.AppPreferences
import app.ui.rotation.MapMarker
import app.ui.rotation.MarkerOptions
import app.ui.rotation.TaxiPoint
import uz.mytaxi.core.model.Position
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

class NearTaxiInteractor(
    private val imageUtils: BitmapScaler,
    private val featureManager: TimeSettings,
    private val settings: AppPreferences
) {
    /**
     * Both bitmaps load on first access, so nothing is scaled until a taxi needs that icon.
     */
    private val freeIcon = lazy { imageUtils.loadScaledBitmap(R.drawable.ic_taxi_free, 16.25f) }
    private val busyIcon = lazy { imageUtils.loadScaledBitmap(R.drawable.ic_free_taxi, 16.25f) }

    /**
     * Keyed by taxi id; updateTaxis uses its emptiness to choose between the first placement and
     * the incremental path.
     */
    var markers = mutableMapOf<Long, MapMarker>()
    /**
     * Read only when MarkerOptions are built, so it must be set before markers are created.
     */
    var zoom = 16.25f

    /**
     * Overwritten by updateDuration before each animation and read right after.
     */
    private var animationDuration: Long = featureManager.getInterval()

    private fun animateBetween(marker: MapMarker, from: TaxiPoint, to: TaxiPoint) {
        updateDuration(marker)

        var duration = animationDuration
        val oldPosition = from.position
        val newPosition = to.position

        val difference = sphericalDistance(
            oldPosition.lat,
            newPosition.lat,
            oldPosition.lng,
            newPosition.lng
        ).toFloat()

        // Jumps at or beyond this limit are not animated.
        val maxDistance = if (settings.useTestAnimationDistance()) {
            featureManager.getTestMaxAnimationDistance()
        } else {
            featureManager.getProdMaxAnimationDistance()
        }

        when {
            // Example: a jump of 0.5 or one at least maxDistance takes the else branch and snaps
            // the marker.
            difference < maxDistance && difference >= 1f -> {
                /* Set animation position first */
                marker.animator.animateMove(oldPosition, newPosition, duration)

                if (from.angle != to.angle) {
                    // Gives the signed shortest turn, assuming angles in [0, 360): from 350 to 10
                    // gives 20; from 10 to 350 gives 340, which becomes -20.
                    val forwardAngle = (to.angle - from.angle + 360) % 360
                    val forwardShortest = if (forwardAngle > 180) forwardAngle - 360 else forwardAngle

                    when {
                        // Small turns rotate over the same duration as the move.
                        abs(forwardShortest) < featureManager.getMinRotationAngle() -> {
                            marker.animator.animateRotation(
                                from.angle,
                                to.angle,
                                duration
                            )
                        }

                        // Large turns snap at once instead of spinning.
                        abs(forwardShortest) > featureManager.getMaxRotationAngle() -> {
                            marker.rotateTo(to.angle)
                        }

                        else -> {
                            // Reassigned after animateMove has already started, so the fixed 750
                            // affects only the rotation.
                            duration = 750
                            marker.animator.animateRotation(
                                from.angle,
                                to.angle,
                                duration
                            )
                        }
                    }
                }

            }

            else -> {
                // Calling onEnd by hand advances route.index and chains the next pair just as a
                // finished animation would.
                marker.moveTo(newPosition)
                marker.animator.onEnd?.invoke()
            }
        }
    }

    private fun animateMarker(position: Position, marker: MapMarker) {
        var rotation = marker.rotation

        // With no route points, rotation keeps the marker's current value.
        val oldPosition: Position? = marker.route.points.lastOrNull()?.position
        val oldPointLocation = oldPosition?.toLocation()

        if (oldPosition != null && oldPointLocation != null) {
            val newPointLocation = position.toLocation()

            // Initial great-circle bearing from the last route point to the new position,
            // normalised to 0–360: due north gives 0, due east on the equator gives 90.
            val lat1 = oldPointLocation.latitude * Math.PI / 180
            val lng1 = oldPointLocation.longitude * Math.PI / 180
            val lat2 = newPointLocation.latitude * Math.PI / 180
            val lng2 = newPointLocation.longitude * Math.PI / 180

            val dLng = lng2 - lng1
            val y = sin(dLng) * cos(lat2)
            val x = (cos(lat1) * sin(lat2)) - (sin(lat1) * cos(lat2) * cos(dLng))

            rotation = ((Math.toDegrees(atan2(y, x)) + 360) % 360).toFloat()
        }

        // After the first update, each later call queues two points: one built by addPositions
        // from the last point and the new position, then the new position itself.
        if (marker.route.points.isNotEmpty()) {
            val distance = marker
                .route.points.last().position
                .addPositions(position)
            val intermediatePoint = TaxiPoint(distance, rotation)
            marker.route.points.add(intermediatePoint)
        }

        marker.route.points.add(TaxiPoint(position, rotation))

        val animator = marker.animator
        val valueAnimation = animator.valueAnimator

        // The !! is reached only when firstTime is false, which needs a non-null animator, so
        // short-circuiting keeps it from throwing.
        val firstTime = valueAnimation?.isRunning?.not() ?: true
        val onMove = firstTime || valueAnimation?.isPaused!!

        if (onMove) {
            // An index of 0 or one past the end animates straight from the marker's current
            // position instead.
            if (marker.route.index in 1 until marker.route.points.size) {
                val from = marker.route.points[marker.route.index - 1]
                val to = marker.route.points[marker.route.index]

                animateBetween(marker, from, to)

            } else {
                updateDuration(marker)
                animator.animateMove(
                    from = marker.position,
                    to = position,
                    duration = animationDuration
                )
            }
        }

        // Replaced on every call; chaining stops once route.index reaches the point count, until
        // the next update adds points.
        animator.onEnd = {
            marker.route.index++

            if (marker.route.index < marker.route.points.size) {
                val from = marker.route.points[marker.route.index - 1]
                val to = marker.route.points[marker.route.index]

                animateBetween(marker, from, to)
            }
        }

        animator.onPositionUpdate = {
            marker.moveTo(it)
        }

        animator.onRotationUpdate = { rotation ->
            marker.rotateTo(rotation)
        }
    }

    private fun updateDuration(marker: MapMarker) {
        // Example: 5 points with index 1 leaves 4, which uses getTimeout; 3 points with index 1
        // leaves 2, which uses getInterval; 1 or fewer uses getStartTime.
        val points = marker.route.points.size - marker.route.index

        animationDuration = when {
            points > 3 -> featureManager.getTimeout()
            points > 1 -> featureManager.getInterval()
            else -> featureManager.getStartTime()
        }
    }

    private fun createMarkerOptions(taxi: Taxi, icon: Bitmap): MarkerOptions? {
        val taxiLat = taxi.lat
        val taxiLng = taxi.lng
        // Taxis without both coordinates get no marker; a missing direction becomes rotation 0.
        if (taxiLat == null || taxiLng == null) return null

        val position = Position(taxiLat, taxiLng)
        return MarkerOptions(position)
            .apply {
                rotation = taxi.direction?.toFloat() ?: 0f
                this.icon = icon
                this.zoom = this@NearTaxiInteractor.zoom
            }
    }

    fun updateTaxis(taxis: List<Taxi>?, createMarker: (MarkerOptions) -> MapMarker) {
        // A null or empty list removes every marker.
        if (taxis.isNullOrEmpty()) {
            clear()
            return
        }

        if (markers.isEmpty()) {
            for (taxi in taxis) {
                val icon = when (taxi.status) {
                    "free" -> freeIcon.value
                    else -> busyIcon.value
                }

                // Null skips this taxi, so later taxis in the list still get a marker in this call.
                val markerOptions = createMarkerOptions(taxi, icon) ?: continue
                val marker = createMarker(markerOptions)
                markers[taxi.id] = marker
            }
        } else {
            for (taxi in taxis) {
                val isSetTargetPosition = markers[taxi.id] != null

                val icon = when (taxi.status) {
                    "free" -> freeIcon.value
                    else -> busyIcon.value
                }

                // Known ids are handled by the pass below, not here.
                if (isSetTargetPosition) continue

                val position = Position(taxi.lat ?: continue, taxi.lng ?: continue)
                val rotation = taxi.direction?.toInt()
                val speed = taxi.speed?.toInt()

                val markerOptions = createMarkerOptions(taxi, icon) ?: break
                val marker = createMarker(markerOptions)
                markers[taxi.id] = marker
                // New markers are now in markers, so the pass below calls animateMarker on them
                // again with the same position.
                animateMarker(position, marker)
            }

            // Ids are collected and removed after the loop, because removing from markers while
            // iterating its keys would throw ConcurrentModificationException.
            val removable = mutableListOf<Long>()

            for (id in markers.keys) {
                var exist = false

                // Linear search, so each call costs markers times taxis comparisons.
                for (taxi in taxis) {
                    if (id == taxi.id) {
                        exist = true

                        // Each continue here skips only this taxi, so the removal pass still
                        // runs for this call.
                        val marker: MapMarker = markers[id] ?: continue
                        val position = Position(taxi.lat ?: continue, taxi.lng ?: continue)
                        // A taxi without direction skips animation, but exist is already true, so
                        // its marker is kept.
                        val rotation = taxi.direction ?: continue
                        val speed = taxi.speed

                        animateMarker(position, marker)
                    }
                }

                if (!exist) {
                    val marker = markers[id]
                    if (marker != null) {
                        marker.remove()
                        removable += id
                    }
                }
            }

            removable.forEach { id -> markers.remove(id) }
        }
    }

    fun clear() {
        // Each marker is removed from the map view before the whole collection is emptied.
        for (marker in markers.values) {
            marker.remove()
        }

        markers.clear()
    }
}
