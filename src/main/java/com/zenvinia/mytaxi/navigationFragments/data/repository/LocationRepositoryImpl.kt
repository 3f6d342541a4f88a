/*
 * Turns the fused location client's callback-based last-location task into a suspend call that
 * returns an AbstractPosition or null.
 */
package com.zenvinia.mytaxi.navigationFragments.data.repository

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.zenvinia.mytaxi.model.map.AbstractPosition
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class LocationRepositoryImpl(
        var fusedLocationClient: FusedLocationProviderClient,
        var context: Context
) : LocationRepository {

    /**
     * Both the coarse and the fine permission must be granted before the client is queried. A
     * found location, a null location and a task failure each resume the suspended caller exactly
     * once.
     */
    override suspend fun getLastKnownLocation(): AbstractPosition? = suspendCoroutine { continuation ->
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED &&
                context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
        ) {
            fusedLocationClient.lastLocation
                .addOnSuccessListener { location ->
                    location?.let {
                        // Keeps only the latitude and longitude from the Location.
                        val lastKnownPosition = AbstractPosition(it.latitude, it.longitude)
                        continuation.resume(lastKnownPosition)
                    } ?: continuation.resume(null)
                }
                .addOnFailureListener {
                    continuation.resume(null)
                }
        } else {
            // Without location permissions there is no known position
            continuation.resume(null)
        }
    }
}
