package com.zenvinia.mytaxi.application.di

import agservice.AgService
import android.content.SharedPreferences
import api.ApiService
import app.api.BookmarkAddApi
import app.api.BookmarkApi
import api2.CorpRegisterService
import egservice.EgService
import hgservice.HgService
import order.OrderApiService
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import orservice.OrService
import api.phone.PhoneUpdateApi
import api.phone.PhoneUpdateVerifyApi
import retrofit2.Retrofit
import shapi.ShApiService
import state.AppState
import app.common.PreferenceStorage
import uz.mytaxi.core.database.MyTaxiDatabase
import uz.mytaxi.core.network.util.ConnectivityManagerNetworkMonitor
import wfapi.Api
import xyz.valnelix.checkinternet.CheckInternet

/**
 * Every single here is created lazily on first request and then reused, so each type has one
 * instance per Koin container.
 */
val appModule = module {
    // SharedPreferences must be bound in a module loaded with this one, or this resolves with an
    // error on first use.
    single { PreferenceStorage(get<SharedPreferences>()) }

    // Retrofit service interfaces
    single { get<Retrofit>().create(ApiService::class.java) }
    // All these interfaces come from one shared Retrofit, so they share its base URL, client and
    // converters.
    single { get<Retrofit>().create(AgService::class.java) }
    single { get<Retrofit>().create(BookmarkAddApi::class.java) }
    single { get<Retrofit>().create(BookmarkApi::class.java) }
    single { get<Retrofit>().create(EgService::class.java) }
    single { get<Retrofit>().create(OrderApiService::class.java) }
    single { get<Retrofit>().create(PhoneUpdateApi::class.java) }
    single { get<Retrofit>().create(PhoneUpdateVerifyApi::class.java) }
    single { get<Retrofit>().create(HgService::class.java) }
    single { get<Retrofit>().create(Api::class.java) }
    single { get<Retrofit>().create(ShApiService::class.java) }
    single { get<Retrofit>().create(CorpRegisterService::class.java) }
    single { get<Retrofit>().create(OrService::class.java) }

    // DAOs provided by the Room database
    single { get<MyTaxiDatabase>().addressDao() }
    // Every DAO comes from the same MyTaxiDatabase instance.
    single { get<MyTaxiDatabase>().bookmarkDao() }
    single { get<MyTaxiDatabase>().orderDao() }
    single { get<MyTaxiDatabase>().cardDao() }
    single { get<MyTaxiDatabase>().historyDao() }
    single { get<MyTaxiDatabase>().paymentDao() }
    single { get<MyTaxiDatabase>().tariffDao() }
    single { get<MyTaxiDatabase>().settingsDao() }

    single { AppState() }
    single { CheckInternet() }
    // androidContext() throws unless startKoin was given an Android context.
    single { ConnectivityManagerNetworkMonitor(androidContext()) }
}
