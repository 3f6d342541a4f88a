/*
 * Turns an error-manager outcome for a failed cancel request into an alert. A resolved error
 * entity becomes a localized text, and a null entity falls back to the original result message.
 * Nothing is shown while the fragment is not attached.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import response.ActionResponse
import com.zenvinia.mytaxi.navigationFragments.showAlertDialog
import common.Resource
import app.entity.ErrorMessageEntity
import errors.ApiErrorMapper

class CancelOrderErrorCallback(
    private val fragment: OrderStatusFragment,
    private val result: Resource<ActionResponse>
) : (ErrorMessageEntity?) -> Unit {
    override fun invoke(error: ErrorMessageEntity?) {
        if (error != null) {
            if (fragment.isAdded) {
                // ApiErrorMapper uses the stored locale. A null mapping falls back to
                // "service_error".
                fragment.showAlertDialog(
                    ApiErrorMapper.getErrorMessage(error, fragment.preferenceStorage.getCurrentLocale())
                        ?: "service_error"
                )
            }
        } else {
            if (fragment.isAdded) {
                // This fallback text differs from the key used in the branch above.
                fragment.showAlertDialog(result.message ?: "Service Error")
            }
        }
    }
}
