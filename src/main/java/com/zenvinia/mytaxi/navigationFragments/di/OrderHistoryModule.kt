package com.zenvinia.mytaxi.navigationFragments.di

import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.api.OrdersHistoryApi
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.repository.OrderHistoryRepositoryImpl
import historyrepository.OrderHistoryRepository
import ui.orderdetail.OrderDetailMapper
import app.nav.orderhistory.OrdersViewModel
import app.nav.orderhistorydetail.OrderHistoryDetailViewModel
import orders.OrdersMapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import route.RouteMapper

val orderHistoryModule = module {

    // Needs a Retrofit in the Koin graph, or resolution throws at first use.
    single {
        get<Retrofit>().create(OrdersHistoryApi::class.java)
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

    // Also registered as OrderHistoryRepository. Both view models resolve it by that interface, so
    // dropping the bind breaks their resolution.
    single {
        OrderHistoryRepositoryImpl(
            ordersApi = get(),
            orderHistoryMapper = get(),
            logManger = get(),
            orderMapper = get(),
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
