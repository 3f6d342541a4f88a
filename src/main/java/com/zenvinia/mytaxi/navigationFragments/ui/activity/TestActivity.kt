package com.zenvinia.mytaxi.navigationFragments.ui.activity

val REQUEST_LOCATION_PERMISSION = 1

/**
 * 60 * 60 * 1000 = 3,600,000 ms. Only code in this file can reassign it.
 */
var ONE_HOUR_IN_M_SECONDS: Long = 3600000
    private set
