/*
 * Fetches the ErrorMessageManager from the Koin container reached through the component callbacks,
 * with no qualifier, returning it as Any.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import org.koin.android.ext.android.getKoin
import android.content.ComponentCallbacks
import uz.mytaxi.error_message.ErrorMessageManager

internal class InjectErrorMessageManager(
    private val callbacks: ComponentCallbacks,
) : () -> Any {
    override fun invoke(): Any = callbacks.getKoin().get(ErrorMessageManager::class, null, null)
}
