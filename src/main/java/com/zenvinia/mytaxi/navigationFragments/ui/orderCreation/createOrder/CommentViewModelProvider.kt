/*
 * Fetches CommentViewModel straight from the Koin container, not through a ViewModelStore, so its
 * lifetime follows its Koin definition rather than any lifecycle owner.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.content.ComponentCallbacks
import com.zenvinia.mytaxi.mvvm.comment.CommentViewModel
import org.koin.android.ext.android.getKoin

class CommentViewModelProvider(
    private val callbacks: ComponentCallbacks
) : () -> CommentViewModel {
    override fun invoke(): CommentViewModel = callbacks.getKoin().get(
        clazz = CommentViewModel::class,
        qualifier = null,
        parameters = null
    )
}
