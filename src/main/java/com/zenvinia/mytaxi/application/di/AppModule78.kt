/*
 * Builds a FavoritesViewModel whose sole constructor argument Koin resolves by its type.
 */
package com.zenvinia.mytaxi.application.di

import com.zenvinia.mytaxi.navigationFragments.ui.favorites.viewmodel.FavoritesViewModel
import org.koin.core.definition.Definition

val AppModule78: Definition<FavoritesViewModel> = { FavoritesViewModel(get()) }
