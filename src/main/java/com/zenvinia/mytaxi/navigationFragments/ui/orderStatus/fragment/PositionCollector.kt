package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import app.data.common.Resource
import kotlinx.coroutines.flow.FlowCollector
import uz.mytaxi.core.model.Position

class PositionCollector(private val fragment: OrderStatusMapFragment) :
    FlowCollector<Resource<Position>> {

    /**
     * Only Success is handled: move to zoom 18 and fetch that point's address. Other results are
     * ignored.
     */
    override suspend fun emit(value: Resource<Position>) {
        when (value) {
            is Resource.Success -> {
                fragment.mapController.controller?.moveCamera(value.data, 18f)
                fragment.viewModel.getAddress(
                    value.data.lat,
                    value.data.lng
                )
            }
            else -> {}
        }
    }
}
