package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick

/**
 * The values passed to StateCallback.onStateChanged on the map pick screen.
 */
const val STATE_ADDRESS_LOADED = 5
const val STATE_ADDRESS_ERROR = 4
const val STATE_ADDRESS_LOADING = 3
