/*
 * Builds an UpdateVerifyCodeViewModel; Koin resolves its sole constructor argument by type at
 * creation.
 */
package com.zenvinia.mytaxi.application.di

import com.zenvinia.mytaxi.navigationFragments.ui.editPhoneNumber.viewmodel.UpdateVerifyCodeViewModel
import org.koin.core.definition.Definition

val AppModule86: Definition<UpdateVerifyCodeViewModel> = { UpdateVerifyCodeViewModel(get()) }
