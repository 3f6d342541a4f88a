package common

import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

/** True when the device's GPS or network location provider is on. */
fun Fragment.isLocationEnabled(): Boolean {
    val manager = requireContext().getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
    return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
        manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
}

/** Hands [result] back to the screen listening under [key], before [fragment] is popped. */
fun setNavigationResult(result: Bundle, fragment: Fragment, key: String) {
    fragment.setFragmentResult(key, result)
}
