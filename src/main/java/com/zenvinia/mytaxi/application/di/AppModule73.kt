/*
 * Builds an EnterPhoneNumberViewModel from one dependency resolved by type.
 */
package com.zenvinia.mytaxi.application.di

import org.koin.core.definition.Definition
import registration.EnterPhoneNumberViewModel

val AppModule73: Definition<EnterPhoneNumberViewModel> = { EnterPhoneNumberViewModel(get()) }
