/*
 * Observes near-driver results for the CreateOrder screen. On a successful result, it draws nearby
 * taxis on the map for the selected tariff through the screen's nearTaxiInteractor.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import androidx.lifecycle.Observer
import com.zenvinia.mytaxi.model.Tariff
import com.zenvinia.mytaxi.navigationFragments.data.ResultData
import com.zenvinia.mytaxi.navigationFragments.data.models.NearDriverResponse

internal class CreateOrderNearTaxiObserver(
    private val requests: CreateOrderInitNearTaxiRequests1
) : Observer<ResultData<NearDriverResponse>> {
    /**
     * The value may be null; null and any other non-success result fall through to branches that
     * draw nothing.
     */
    override fun onChanged(t: ResultData<NearDriverResponse>?) {
        when (t) {
            is ResultData.Success -> {
                (requests.createOrder.orderSharedViewModel.selectedTariff.value as Tariff?)?.let {
                    requests.createOrder.theMap.map?.let { it1 ->
                        requests.createOrder.nearTaxiInteractor.renderNearTaxis(
                            it,
                            t.data,
                            it1,
                            requests.createOrder
                        )
                    }
                }
            }
            is ResultData.Error -> {
            }
            else -> {
            }
        }
    }
}
