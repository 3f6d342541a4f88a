/*
 * Builds a ChangeLangViewModel whose sole constructor argument Koin resolves by its type.
 */
package com.zenvinia.mytaxi.application.di

import com.zenvinia.mytaxi.navigationFragments.ui.settings.viewmodel.ChangeLangViewModel
import org.koin.core.definition.Definition

val AppModule87: Definition<ChangeLangViewModel> = { ChangeLangViewModel(get()) }
