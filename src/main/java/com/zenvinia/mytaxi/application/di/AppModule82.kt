/*
 * Builds an EditFavoriteViewModel whose sole constructor argument Koin resolves by its type.
 */
package com.zenvinia.mytaxi.application.di

import com.zenvinia.mytaxi.navigationFragments.ui.favorites.viewmodel.EditFavoriteViewModel
import org.koin.core.definition.Definition

val AppModule82: Definition<EditFavoriteViewModel> = { EditFavoriteViewModel(get()) }
