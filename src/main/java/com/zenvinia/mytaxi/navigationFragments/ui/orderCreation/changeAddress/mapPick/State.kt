/*
 * Source-retained IntDef that limits an Int to the three address-state constants for lint checks.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
@IntDef(value = [STATE_ADDRESS_LOADED, STATE_ADDRESS_ERROR, STATE_ADDRESS_LOADING])
annotation class State
