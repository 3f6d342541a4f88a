/*
 * Builds an ErrorMessageViewModel, resolving both constructor arguments from Koin by type.
 */
package com.zenvinia.mytaxi.application.di

import com.zenvinia.mytaxi.mvvm.errorMessage.ErrorMessageViewModel
import org.koin.core.definition.Definition

val AppModule70: Definition<ErrorMessageViewModel> = { ErrorMessageViewModel(get(), get()) }
