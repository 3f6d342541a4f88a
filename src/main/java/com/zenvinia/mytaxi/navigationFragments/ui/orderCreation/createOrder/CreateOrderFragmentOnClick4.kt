package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import l2.q_2

/**
 * Passes CreateOrderFragmentOnClick41 to a; keeps no state of its own.
 */
object CreateOrderFragmentOnClick4 : Function1<q_2, Unit> {
  override fun invoke(p1: q_2) {
    p1.a(CreateOrderFragmentOnClick41)
  }
}
