/*
 * Builds an AddAddressViewModel whose sole constructor argument Koin resolves by its type.
 */
package com.zenvinia.mytaxi.application.di

import com.zenvinia.mytaxi.navigationFragments.ui.favorites.viewmodel.AddAddressViewModel
import org.koin.core.definition.Definition

val AppModule81: Definition<AddAddressViewModel> = { AddAddressViewModel(get()) }
