/*
 * A zero-argument function that returns the fragment's host activity as a ViewModelStoreOwner.
 */
package com.zenvinia.mytaxi.activity.payment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class PaymentTypeBottomDialogSpecialInlinedSharedViewModel1(
	private val receiver: Fragment
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        // The cast fails if the fragment has no activity at the time of the call.
        return (receiver.activity as ViewModelStoreOwner)
    }
}
