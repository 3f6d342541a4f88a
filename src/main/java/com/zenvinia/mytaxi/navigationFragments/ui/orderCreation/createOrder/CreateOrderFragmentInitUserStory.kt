/*
 * Places, at most once, a marker at a random offset near the given position, but only when a
 * settings flag, isUserStoryAllowed and the view model's per-user check all pass.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.location.Location
import extensions.toLocation
import uz.mytaxi.core.model.Position
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

suspend fun CreateOrderFragment.initUserStory(position: Position) {
    // An existing markerCluster ends the call, so the marker is not added again.
    if (markerCluster != null) return
    val timeSettingsState = timeSettingsLazy.value
    val preferences = appPreferencesLazy.value

    // The production environment reads the production flag, the test environment the test one.
    val isActive = if (preferences.isFeatureEnabled()) {
        timeSettingsState.isPaused
    } else {
        timeSettingsState.isRepeating
    }

    if (!isActive) return
    if (!isUserStoryAllowed()) return

    val isAvailable =
        createOrderViewModel.isUserStoryEnabled(locationHelper.userId)

    if (!isAvailable) return

    val currentLocation = position.toLocation()

    // Random point roughly 100-141 m away from the given position, in a random direction
    val radiusMeters = sqrt(Math.random()) * (1 + 40.0) + 100.0
    val angle = Math.random() * 2 * Math.PI
    val dx = radiusMeters * cos(angle)
    val dy = radiusMeters * sin(angle)

    // Dividing metres by this value gives degrees of latitude, e.g. 100 m north adds about
    // 0.0009°.
    val earthRadius = 111194.92664455873
    val newLatitude = currentLocation.latitude + dy / earthRadius
    val newLongitude =
        currentLocation.longitude + dx / (earthRadius * cos(Math.toRadians(currentLocation.latitude)))

    val randomLocation = Location(currentLocation).apply {
        latitude = newLatitude
        longitude = newLongitude
    }
    val s = Position(
        randomLocation.latitude,
        randomLocation.longitude
    )

    // The first random point is kept in pendingPosition and reused on later calls.
    addPositionMarker(pendingPosition ?: s)
    if (pendingPosition == null) {
        pendingPosition = s
    }
}
