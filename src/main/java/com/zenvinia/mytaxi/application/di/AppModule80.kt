/*
 * Builds a MapPickerViewModel from two dependencies that Koin resolves by their types.
 */
package com.zenvinia.mytaxi.application.di

import com.zenvinia.mytaxi.navigationFragments.ui.mapPicker.viewmodel.MapPickerViewModel
import org.koin.core.definition.Definition

val AppModule80: Definition<MapPickerViewModel> = { MapPickerViewModel(get(), get()) }
