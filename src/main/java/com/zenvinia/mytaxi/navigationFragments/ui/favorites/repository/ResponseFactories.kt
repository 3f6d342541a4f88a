package com.zenvinia.mytaxi.navigationFragments.ui.favorites.repository

import com.zenvinia.mytaxi.navigationFragments.data.models.GetAddressesResponse
import com.zenvinia.mytaxi.navigationFragments.data.models.SmartDestinationResponse
import response.ActionResponse

/*
 * The address search repository builds the data.response answers with named arguments (the
 * Kotlin data classes' parameter names), which their Java constructors cannot take.
 */
internal fun SearchAddressResponse(addresses: GetAddressesResponse? = null, log: ActionResponse = ActionResponse()) =
    data.response.SearchAddressResponse(addresses, log)

internal fun SmartDestinationsResponse(destination: SmartDestinationResponse? = null, log: ActionResponse = ActionResponse()) =
    data.response.SmartDestinationsResponse(destination, log)

internal fun SubAddressesResponse(addresses: GetAddressesResponse? = null, log: ActionResponse = ActionResponse(), id: Int = 0) =
    data.response.SubAddressesResponse(addresses, log, id)
