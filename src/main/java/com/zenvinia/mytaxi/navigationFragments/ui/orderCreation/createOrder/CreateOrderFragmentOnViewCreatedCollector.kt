/*
 * Applies address lookup results to the screen: a failure resets the address UI and reacts by
 * error type, progress is ignored, and a success restores the connection banner state, enables the
 * primary button and stores the resolved point as current and previous point in the fragment and
 * the shared view model.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.view.View
import app.data.common.Resource
import app.ui.sheets.NotSupportedGeozoneDialog
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.data.GeozoneException
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point
import com.zenvinia.mytaxi.util.UnauthorizedException
import uz.mytaxi.core.util.exception.NoInternetException

suspend fun CreateOrderFragment.onViewCreatedCollector(address: Resource<*>) {
    if (address is Resource.Failure) {
        stateCallback.state = 4
        binding.smartDestinationRecycler.visibility = View.INVISIBLE
        binding.textSwitcher.setText("")
        val error = address.error
        // Other error types get only the common reset above.
        when {
            error is GeozoneException -> {
                val geozoneDialog = NotSupportedGeozoneDialog()
                geozoneDialog.show(parentFragmentManager, "NotSupportedGeozoneDialog")
                binding.textSwitcher.setText("")
            }
            error is NoInternetException -> {
                binding.textSwitcher.setText(getString(R.string.error_loading_address))
                binding.llAppConnectionStatus.visibility = View.VISIBLE
                binding.tabExpress.visibility = View.GONE
            }
            error is UnauthorizedException -> {
                createOrderViewModel.backendErrorLiveData.postValue(null)
            }
        }
    } else if (address !is Resource.Progress) {
        if (address is Resource.Success<*>) {
            if (binding.llAppConnectionStatus.visibility == View.VISIBLE) {
                binding.llAppConnectionStatus.visibility = View.GONE
                // With retryCount 2 the express tab stays hidden even after the banner goes away.
                binding.tabExpress.visibility = if (retryCount == 2) View.GONE else View.VISIBLE
            }
            // The destination recycler stays hidden for retryCount 2 or 3.
            if (retryCount != 3 && retryCount != 2) {
                binding.smartDestinationRecycler.visibility = View.VISIBLE
            }
            binding.primaryButton.isEnabled = true
            setAddressTitle((address.data as Point).address ?: "null")
            // pointLiveData only fires when the position changed, while selectedPointLiveData
            // below is set on every success.
            if (previousPoint?.position != (address.data as Point).position) {
                orderSharedViewModel.pointLiveData.setValue(address.data as Point)
            }
            currentPoint = address.data as Point
            previousPoint = currentPoint
            orderSharedViewModel.selectedPointLiveData.setValue(currentPoint)
            // isFabVisible acts as a one-shot flag: the first success after it is set refreshes
            // tariffs, hides the drawer and relabels the button.
            if (isFabVisible) {
                isFabVisible = false
                refreshTariffs()
                mainActivity?.drawerVisible?.setValue(false)
                binding.primaryButton.setText(R.string.set_pickup_location)
            }
        }
    }
}
