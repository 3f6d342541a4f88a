package com.zenvinia.mytaxi.activity.activeOrder.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.core.callback.ActionClickListener
import dependency.LazyDependency

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: LazyDependency
) : ActionClickListener {

    override fun invoke(): Any {
        // When the owner has no default factory, this falls back to the fragment's own default
        // factory.
        return (owner.getValue() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
