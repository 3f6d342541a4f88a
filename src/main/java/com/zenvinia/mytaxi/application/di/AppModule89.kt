/*
 * Builds a NearTaxiInteractor from three dependencies Koin resolves by their type.
 */
package com.zenvinia.mytaxi.application.di

import com.zenvinia.mytaxi.ui.interactor.NearTaxiInteractor
import org.koin.core.definition.Definition

val AppModule89: Definition<NearTaxiInteractor> = { NearTaxiInteractor(get(), get(), get()) }
