/*
 * Resolves ErrorMessageViewModel directly from the Koin container, bypassing any ViewModelStore,
 * so each invocation repeats the lookup with no qualifier or parameters.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.content.ComponentCallbacks
import com.zenvinia.mytaxi.mvvm.errorMessage.ErrorMessageViewModel
import org.koin.android.ext.android.getKoin

class ErrorMessageViewModelProvider(
    private val callbacks: ComponentCallbacks
) : () -> ErrorMessageViewModel {
    override fun invoke(): ErrorMessageViewModel = callbacks.getKoin().get(
        clazz = ErrorMessageViewModel::class,
        qualifier = null,
        parameters = null
    )
}
