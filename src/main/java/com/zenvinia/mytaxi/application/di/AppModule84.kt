/*
 * Builds an OrderStatusViewModel whose sole constructor argument Koin resolves by its type.
 */
package com.zenvinia.mytaxi.application.di

import com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.viewmodel.OrderStatusViewModel
import org.koin.core.definition.Definition

val AppModule84: Definition<OrderStatusViewModel> = { OrderStatusViewModel(get()) }
