/*
 * Confirms the point picked on the map. It builds a NewAddressModel from the fragment's
 * currentPosition and the last address the view model loaded. It hands the model back as a
 * fragment result, clears the map and pops back.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import android.view.View
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.model.NewAddressModel

class ConfirmClickListener(
    private val button: Button,
    private val fragment: OrderStatusMapFragment
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Nothing happens unless both an address response and currentPosition exist; the fragment
        // keeps the button disabled until an address loads.
        fragment.viewModel.addressLiveData.value?.data?.response?.let { response ->
            fragment.currentPosition?.let { position ->
                val pickedAddress = NewAddressModel(
                    null,
                    position.lat,
                    position.lng,
                    response.data.values.street + " " + response.data.values.address,
                    response.data.values.region, null, 1, null
                )
                val screenName = button::javaClass.toString()

                // The result key is the string form of the button's javaClass reference, so the
                // receiving screen must listen under that same string and read "picked_address".
                fragment.setFragmentResult(screenName, bundleOf("picked_address" to pickedAddress))
                fragment.mapController.controller?.clear()
                fragment.findNavController().popBackStack()
            }
        }
    }
}
