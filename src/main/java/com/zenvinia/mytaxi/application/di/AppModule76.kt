/*
 * Builds a NotificationsViewModel from a single dependency Koin resolves by type.
 */
package com.zenvinia.mytaxi.application.di

import com.zenvinia.mytaxi.mvvm.notification.viewmodel.NotificationsViewModel
import org.koin.core.definition.Definition

val AppModule76: Definition<NotificationsViewModel> = { NotificationsViewModel(get()) }
