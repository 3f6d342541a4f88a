package location

import android.content.Context
import android.location.LocationManager
import androidx.fragment.app.Fragment

/**
 * Whether the device's GPS location provider is switched on.
 */
fun isGpsEnabled(fragment: Fragment): Boolean {
    val locationManager =
        fragment.requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}

/** The same check, called on the fragment itself. */
@JvmName("isGpsEnabledOn")
fun Fragment.isGpsEnabled(): Boolean = isGpsEnabled(this)
