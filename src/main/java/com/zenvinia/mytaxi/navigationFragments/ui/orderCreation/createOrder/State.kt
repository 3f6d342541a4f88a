/*
 * An annotation kept only in source, with no members.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

@Retention(AnnotationRetention.SOURCE)
annotation class State
