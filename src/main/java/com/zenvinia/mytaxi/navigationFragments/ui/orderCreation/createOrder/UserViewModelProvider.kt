/*
 * Builds UserViewModel through getViewModel on the owner the producer returns at call time,
 * resolving it against the supplied Koin scope, so the chosen owner decides which screens share
 * it.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import androidx.lifecycle.ViewModelStoreOwner
import com.zenvinia.mytaxi.mvvm.user.viewmodel.UserViewModel
import org.koin.core.scope.Scope
import viewmodel.getViewModel

class UserViewModelProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val scope: Scope
) : () -> UserViewModel {
    override fun invoke(): UserViewModel = ownerProducer().getViewModel(
        clazz = UserViewModel::class,
        qualifier = null,
        parameters = null,
        scope = scope
    )
}
