/*
 * Builds a BitmapScaler from one dependency Koin resolves by type.
 */
package com.zenvinia.mytaxi.application.di

import app.common.BitmapScaler
import org.koin.core.definition.Definition

val AppModule88: Definition<BitmapScaler> = { BitmapScaler(get()) }
