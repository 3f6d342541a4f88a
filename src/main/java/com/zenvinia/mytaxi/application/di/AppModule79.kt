/*
 * Builds an AddressSearchViewModel2 whose sole constructor argument Koin resolves by its type.
 */
package com.zenvinia.mytaxi.application.di

import com.zenvinia.mytaxi.navigationFragments.ui.favorites.viewmodel.AddressSearchViewModel2
import org.koin.core.definition.Definition

val AppModule79: Definition<AddressSearchViewModel2> = { AddressSearchViewModel2(get()) }
