/*
 * Shows a bottom sheet with one button that moves the parent fragment's navigation graph to
 * address search with address_type "from" and then closes the sheet.
 */
package com.zenvinia.mytaxi.modal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.AirConditionerBottomSheetDialog
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderDirections

class NotSupportedGeozoneDialog : AirConditionerBottomSheetDialog() {


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.not_supported_geozone, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<Button>(R.id.enterPickupLocation).setOnClickListener {
            // The action comes from the CreateOrder directions, so navigate only succeeds when the
            // controller's current destination defines it; otherwise it throws.
            val action = CreateOrderDirections.action_createOrder_to_addressSearch()
            action.setAddress_type("from")
            // The controller is taken from the parent fragment, so with no parent nothing
            // navigates, yet the sheet is still dismissed.
            val navHostController =
                parentFragment?.let { parent -> NavHostFragment.findNavController(parent) }
            navHostController?.navigate(action)
            dismiss()
        }
    }


}
