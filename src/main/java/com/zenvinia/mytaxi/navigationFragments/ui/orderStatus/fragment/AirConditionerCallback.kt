/*
 * Records whether the air conditioner option is available by turning an availability response into
 * a stored boolean preference that other code can read later. Responses that carry no data are
 * neither logged nor stored.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import common.Resource
import airconditioner.response.AirConditionerAvailabilityResponse

class AirConditionerCallback(
    private val fragment: OrderStatusFragment
) : (Resource<AirConditionerAvailabilityResponse>) -> Unit {
    override fun invoke(result: Resource<AirConditionerAvailabilityResponse>) {
        if (result.data != null) {
            fragment.logManager.log(result.toString())
        }
        // Only status ordinal 0 does anything; any other status leaves the preference unchanged.
        when (result.status.ordinal) {
            0 -> {
                // When the response body is missing, the previous stored value stays. When
                // available is null, false is written, and apply() persists it asynchronously.
                result.data?.response?.let { conditioner ->
                    fragment.preferenceStorage.preferences.edit().putBoolean(
                        "IS_CONDITIONER_ENABLED",
                        conditioner.available ?: false
                    ).apply()
                }
            }
        }
    }
}
