package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

/**
 * These are the values passed as newState to StateCallback.onStateChanged.
 */
const val STATE_PICKUP_SETTING = 1
const val STATE_ORDER_CREATING = 2
const val STATE_ADDRESS_LOADING = 3
const val STATE_ADDRESS_ERROR = 4

const val NEAR_TAXI_INTERVAL = 5000L

const val DEFAULT_ZOOM = 17.25f

/**
 * The values ascend, and each START comes before its matching END.
 */
const val PIN_START = 0
const val PIN_PICKED_UP = 28
const val PIN_DRAG_START = 29
const val PIN_DRAG_END = 108
const val PIN_PUT_DOWN_START = 110
const val PIN_PUT_DOWN_END = 135
const val PIN_WAITING_ETA_START = 140
const val PIN_WITH_ETA = 145
const val PIN_WAITING_ETA_END = 180
