package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import com.zenvinia.mytaxi.R
import androidx.navigation.AnimBuilder

/**
 * Assigns the slide_in and slide_out animation resources to enter and exit.
 */
object CreateOrderFragmentOnClick41 : Function1<AnimBuilder, Unit> {
    override fun invoke(anim: AnimBuilder) {
        anim.enter = R.anim.slide_in
        anim.exit = R.anim.slide_out
    }
}
