/*
 * Builds a ProfileViewModel, letting Koin resolve its constructor argument by type.
 */
package com.zenvinia.mytaxi.application.di

import com.zenvinia.mytaxi.navigationFragments.ui.profile.viewmodel.ProfileViewModel
import org.koin.core.definition.Definition

val AppModule72: Definition<ProfileViewModel> = { ProfileViewModel(get()) }
