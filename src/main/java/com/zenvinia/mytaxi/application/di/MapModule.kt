package com.zenvinia.mytaxi.application.di

import al.a_2
import map.overlay.MapOverlayHolder
import storage.PhoneStorage
import app.util3.d_2

val mapModule: a_2 = d_2.P {
    // Registered with single, so every consumer shares one MapOverlayHolder instance.
    single { MapOverlayHolder() }
    // The store is registered under PhoneStorage and bound to that type as well.
    kotlinx.coroutines.flow.a_2.b(
        single<PhoneStorage> { com.arkivanov.mvikotlin.main.store.a_2() },
        PhoneStorage::class
    )
}
