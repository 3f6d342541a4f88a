/*
 * Reads the fused location provider's last location through Play services Task callbacks, bridged
 * into suspend functions. getLastLocation wraps the outcome in a Result, while
 * getLastKnownLocation turns every non-location outcome into null. A Task fires only one of its
 * success or failure listeners, so each continuation resumes once.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.data.repository

import android.annotation.SuppressLint
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.TaskExecutors
import domain.LocationRepository
import timber.log.Timber
import kotlin.Result
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import uz.mytaxi.core.model.Position

internal class LocationRepositoryImpl(
    private val fusedLocationClient: FusedLocationProviderClient,
) : LocationRepository {

    @SuppressLint("MissingPermission")
    override suspend fun getLastLocation() =
        suspendCoroutine<Result<Position>> { continuation ->
            val task = fusedLocationClient.lastLocation
            // Runs on the main thread, and a null location resumes with a failure rather than a
            // null Position.
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { location: Location? ->
                Timber.tag("myLocation")
                Timber.d("repo success $location")
                location?.let {
                    continuation.resume(Result.success(Position(it.latitude, it.longitude)))
                } ?: continuation.resume(Result.failure(Exception("null")))
            }

            task.addOnFailureListener {
                continuation.resume(Result.failure(it))
                Timber.tag("myLocation")
                Timber.d("repo failure $it")
            }
        }

    /**
     * Declared without override, so it is not part of LocationRepository; callers get null both
     * when there is no location and when the task fails.
     */
    @SuppressLint("MissingPermission")
    suspend fun getLastKnownLocation(): Position? =
        suspendCoroutine { continuation ->
            val task = fusedLocationClient.lastLocation
            task.addOnSuccessListener { location: Location? ->
                val position = location?.let { Position(it.latitude, it.longitude) }
                continuation.resume(position)
            }
            task.addOnFailureListener {
                Timber.d("last known location failure $it")
                continuation.resume(null)
            }
        }
}
