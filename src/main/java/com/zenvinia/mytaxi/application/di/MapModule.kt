package com.zenvinia.mytaxi.application.di

import org.koin.core.module.Module
import map.overlay.MapOverlayHolder
import com.arkivanov.mvikotlin.core.store.StoreFactory
import org.koin.dsl.bind
import org.koin.dsl.module

val mapModule: Module = module {
    // Registered with single, so every consumer shares one MapOverlayHolder instance.
    single { MapOverlayHolder() }
    // The feature stores' factory, registered under StoreFactory and bound to that type as well.
    single<StoreFactory> { com.arkivanov.mvikotlin.main.store.DefaultStoreFactory() } bind
        StoreFactory::class
}
