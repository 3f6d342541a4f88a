/*
 * Returns the lazily obtained owner's default view-model factory when it has one. Otherwise it
 * falls back to the fragment's own default factory.
 */
package com.zenvinia.mytaxi.activity.activeOrder.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<*>
) : () -> Any {

    override fun invoke(): Any {
        return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
