/*
 * Builds an AddressViewModel from one dependency Koin resolves by type.
 */
package com.zenvinia.mytaxi.application.di

import com.zenvinia.mytaxi.mvvm.address.viewmodel.AddressViewModel
import org.koin.core.definition.Definition

val AppModule75: Definition<AddressViewModel> = { AddressViewModel(get()) }
