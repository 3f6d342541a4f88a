package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import response.ActionResponse
import com.zenvinia.mytaxi.navigationFragments.showAlertDialog
import common.Resource
import app.entity.ErrorMessageEntity
import mappers.ApiErrorMapper

/**
 * Shows the cancel-order error dialog for both cases: a parsed error entity and a bare result
 * message.
 */
class CancelOrderErrorCallback(
    private val fragment: OrderStatusFragment,
    private val result: Resource<ActionResponse>
) : (ErrorMessageEntity?) -> Unit {
    override fun invoke(error: ErrorMessageEntity?) {
        if (error != null) {
            // Both branches skip the dialog once the fragment is no longer added.
            if (fragment.isAdded) {
                showAlertDialog(
                    fragment,
                    ApiErrorMapper.getMessage(error, fragment.preferenceStorage.getCurrentLocale())
                        ?: "service_error"
                )
            }
        } else {
            if (fragment.isAdded) {
                // With no error entity, falls back to the result's own message, then to a fixed
                // text.
                showAlertDialog(fragment, result.message ?: "Service Error")
            }
        }
    }
}
