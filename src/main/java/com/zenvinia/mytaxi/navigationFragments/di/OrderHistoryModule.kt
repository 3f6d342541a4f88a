/*
 * Koin module that wires the order-history feature. A Retrofit-built OrdersApi, three mappers and
 * the repository are singletons. Both view models get that same repository through its
 * OrderHistoryRepository binding. Retrofit and the logManager must come from another loaded
 * module, or resolution fails when the repository is first requested.
 */
package com.zenvinia.mytaxi.navigationFragments.di

import app.orders.api.OrdersApi
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.repository.OrderHistoryRepositoryImpl
import historyrepository.OrderHistoryRepository
import ui.orderdetail.OrderDetailMapper
import app.nav.orderhistory.OrdersViewModel
import app.nav.orderhistorydetail.OrderHistoryDetailViewModel
import history.OrdersMapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import route.RouteMapper

val orderHistoryModule = module {

    single {
        get<Retrofit>().create(OrdersApi::class.java)
    }

    single {
        OrdersMapper()
    }

    single {
        OrderDetailMapper()
    }

    single {
        RouteMapper()
    }

    // Koin resolves each named argument by its parameter type, and the bind clause lets
    // get<OrderHistoryRepository>() below return this one instance.
    single {
        OrderHistoryRepositoryImpl(
            api = get(),
            mapper = get(),
            logManager = get(),
            detailMapper = get(),
            routeMapper = get()
        )
    } bind OrderHistoryRepository::class

    viewModel {
        OrderHistoryDetailViewModel(
            get<OrderHistoryRepository>()
        )
    }

    viewModel {
        OrdersViewModel(get<OrderHistoryRepository>())
    }
}
