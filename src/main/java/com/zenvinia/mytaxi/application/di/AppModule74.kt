/*
 * Builds a VerifyCodeViewModel from two dependencies that Koin resolves by type.
 */
package com.zenvinia.mytaxi.application.di

import com.zenvinia.mytaxi.navigationFragments.ui.register.viewmodel.VerifyCodeViewModel
import org.koin.core.definition.Definition

val AppModule74: Definition<VerifyCodeViewModel> = { VerifyCodeViewModel(get(), get()) }
