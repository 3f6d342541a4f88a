package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import com.zenvinia.mytaxi.R
import l2.b_2

/**
 * Assigns the slide_in and slide_out animation resources to a and b.
 */
object CreateOrderFragmentOnClick41 : Function1<b_2, Unit> {
    override fun invoke(r: b_2) {
        r.a = R.anim.slide_in
        r.b = R.anim.slide_out
    }
}
