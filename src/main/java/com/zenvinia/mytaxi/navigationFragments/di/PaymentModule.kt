/*
 * Koin module that wires payments. A Retrofit-generated PaymentApi and PaymentRepositoryImpl are
 * singletons. PaymentContentVM and PaymentViewModel both receive that repository through its
 * PaymentRepository binding.
 */
package com.zenvinia.mytaxi.navigationFragments.di

import com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.data.repository.PaymentRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.ui.paymentContent.PaymentContentFragment
import com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.ui.paymentContent.PaymentContentVM
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import payment.PaymentViewModel
import com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.data.api.PaymentApi
import paymentrepository.PaymentRepository
import retrofit2.Retrofit

val paymentModule = module {
    single {
        get<Retrofit>().create(PaymentApi::class.java)
    } bind PaymentApi::class

    // The logManager, settings and context must come from other loaded modules, and Koin resolves
    // them by type on first request.
    single {
        PaymentRepositoryImpl(
            api = get(),
            logManager = get(),
            settings = get(),
            context = get()
        )
    } bind PaymentRepository::class

    viewModel {
        PaymentContentVM(
            repository = get<PaymentRepository>()
        )
    }

    viewModel {
        PaymentViewModel(
            paymentRepository = get<PaymentRepository>()
        )
    }

    // Because this is a single, every injection of PaymentContentFragment returns the one instance
    // created on first request.
    single { PaymentContentFragment() }
}
