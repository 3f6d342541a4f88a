/*
 * Builds a CheckOrderViewModel whose sole constructor argument Koin resolves by its type.
 */
package com.zenvinia.mytaxi.application.di

import com.zenvinia.mytaxi.navigationFragments.ui.orderCheck.viewmodel.CheckOrderViewModel
import org.koin.core.definition.Definition

val AppModule83: Definition<CheckOrderViewModel> = { CheckOrderViewModel(get()) }
