/*
 * Shows a map screen and prepares the map once it reports ready. If neither location permission is
 * granted it asks for fine location; otherwise it pads the map and turns on the my-location
 * indicator. The map and settings come from Koin injection, and the location repository is built
 * from the fused location client on first use. A button moves the camera to the last known
 * location.
 */
package com.zenvinia.mytaxi.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.LocationServices
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.model.map.AbstractMap
import com.zenvinia.mytaxi.navigationFragments.data.repository.LocationRepository
import com.zenvinia.mytaxi.navigationFragments.data.repository.LocationRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.ui.TheMap
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddressSearchDirections
import com.zenvinia.mytaxi.util.Settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.navigation.Navigation
import org.koin.android.ext.android.inject

class MapPickerActivityNewKotlin : AppCompatActivity() {

    /**
     * This is null until the ready callback stores the map.
     */
    var abstractMap: AbstractMap? = null

    val theMap: TheMap by inject()
    val settings: Settings by inject()
    /**
     * The repository is lazy, so it is built with this activity as context only when first used.
     */
    val locationRepository: LocationRepository by lazy {
        LocationRepositoryImpl(LocationServices.getFusedLocationProviderClient(this), this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.map_picker_activity_new)
        setupMap()

        findViewById<ImageView>(R.id.fabMyLocation)?.setOnClickListener {
            // Centers the camera on the user's last known location.
            goToMyLocation(true)
        }
    }

    private fun setupMap() {
        theMap.getOnReady { map ->
            abstractMap = map
            theMap.onSlideBottomSheet(0)
            // Permission is requested only when both fine and coarse are denied, so coarse alone
            // is enough to reach the else branch.
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    1
                )
            } else {
                // Both paddings are resolved dimens truncated to Int pixels: 0 left and right,
                // dp40 on top and dp140 at the bottom.
                val paddingY = resources.getDimension(R.dimen.dp140).toInt()
                map.setPadding(
                    0, resources.getDimension(R.dimen.dp40).toInt(), 0, paddingY
                )
                theMap.map?.setMyLocationIndicator(true)
            }
        }
    }

    /**
     * The lookup runs in a coroutine on the main dispatcher, and a null location leaves the camera
     * unchanged. For example, goToMyLocation(true) moves the camera with animation at zoom 17.25.
     */
    fun goToMyLocation(animate: Boolean, zoomLevel: Float? = null) {
        CoroutineScope(Dispatchers.Main).launch {
            locationRepository.getLastKnownLocation()?.let {
                // If theMap.map is null, nothing moves.
                theMap.map?.moveCamera(it, zoomLevel ?: 17.25f, animate)
            }
        }
    }
}
