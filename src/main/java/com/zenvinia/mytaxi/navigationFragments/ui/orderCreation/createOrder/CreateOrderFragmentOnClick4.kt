package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import androidx.navigation.NavOptionsBuilder

/**
 * Passes CreateOrderFragmentOnClick41 to anim; keeps no state of its own.
 */
object CreateOrderFragmentOnClick4 : Function1<NavOptionsBuilder, Unit> {
  override fun invoke(navOptions: NavOptionsBuilder) {
    navOptions.anim(CreateOrderFragmentOnClick41)
  }
}
