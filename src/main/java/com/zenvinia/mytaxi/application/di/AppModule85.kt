/*
 * Builds an EditPhoneNumberViewModel; Koin resolves its sole constructor argument by type at
 * creation.
 */
package com.zenvinia.mytaxi.application.di

import com.zenvinia.mytaxi.navigationFragments.ui.editPhoneNumber.viewmodel.EditPhoneNumberViewModel
import org.koin.core.definition.Definition

val AppModule85: Definition<EditPhoneNumberViewModel> = { EditPhoneNumberViewModel(get()) }
