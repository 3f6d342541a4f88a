package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import com.zenvinia.mytaxi.navigationFragments.data.getFormattedPrice

/** The price text, in the plain-call form the screen's pieces use. */
internal fun getFormattedPrice(price: Int): String = price.getFormattedPrice()
