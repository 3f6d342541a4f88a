/*
 * Holds an injected map, a nullable abstract map and a location repository that is built from the
 * fragment's activity the first time it is used.
 */
package com.zenvinia.mytaxi.navigationFragments.ui

import android.app.Fragment
import com.google.android.gms.location.LocationServices
import com.zenvinia.mytaxi.model.map.AbstractMap
import com.zenvinia.mytaxi.navigationFragments.data.repository.LocationRepository
import com.zenvinia.mytaxi.navigationFragments.data.repository.LocationRepositoryImpl
import org.koin.android.ext.android.inject

class BaseMapFragment : Fragment() {
    val theMap: TheMap by inject()
    var abstractMap: AbstractMap? = null
    /**
     * Lazy so the activity is read only on first use; touching this before the fragment is
     * attached throws on activity!!.
     */
    val locationRepository: LocationRepository by lazy {
        LocationRepositoryImpl(
            LocationServices.getFusedLocationProviderClient(activity!!),
            activity!!
        )
    }
}
