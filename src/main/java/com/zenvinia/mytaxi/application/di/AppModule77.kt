/*
 * Builds an OrderViewModel from one dependency Koin resolves by type.
 */
package com.zenvinia.mytaxi.application.di

import com.zenvinia.mytaxi.mvvm.order.viewmodel.OrderViewModel
import org.koin.core.definition.Definition

val AppModule77: Definition<OrderViewModel> = {
    OrderViewModel(get())
}
