package com.zenvinia.mytaxi.navigation

import app.addcard.AddCardNavigator
import app.auth.confirmation.ConfirmationNavigator
import app.back.BackNavigator
import app.backonly.BackOnlyNavigator
import feature.payment.ui.PaymentCardActions
import app.debt.PayDebtActionListener
import app.decor.OrderStatusListener
import app.doubleback.DoubleBackNavigator
import app.entername.EnterNameNavigator
import app.language.LanguageNavigator
import app.navigation.AddCardNavigation
import app.navigation.BackNavigation
import app.navigation.BackOnlyNavigation
import app.navigation.CountryNavigation
import app.navigation.CreateOrderNavigation
import app.navigation.DoubleBackNavigation
import app.navigation.EnterNameNavigation
import app.navigation.LanguageNavigation
import app.navigation.NavControllerHolder
import app.navigation.PayDebtNavigation
import app.navigation.PaymentTypeNavigation
import app.navigation.PhoneConfirmationNavigation
import app.navigation.PhoneNumberNavigation
import app.navigation.SimpleBackNavigation
import payment.PaymentTypeCallbacks
import app.simpleback.SimpleBackNavigator
import ui.adapters.ChooseCountryRouter
import org.koin.dsl.bind
import org.koin.dsl.module

val navigationModule = module {
    // One holder for the whole graph, so every navigation below reads the same instance through
    // get(); making it a factory would hand each one its own empty holder.
    single { NavControllerHolder() }

    // Factories build a new navigation on every injection, and bind lets consumers ask for the
    // interface rather than the concrete class. Each interface may have only one binding here, or
    // Koin cannot choose between them.
    factory { AddCardNavigation(get()) } bind AddCardNavigator::class
    factory { DoubleBackNavigation(get()) } bind DoubleBackNavigator::class
    factory { PaymentTypeNavigation(get()) } bind PaymentTypeCallbacks::class
    factory { CreateOrderNavigation(get()) } bind OrderStatusListener::class

    factory { BackNavigation(get()) } bind BackNavigator::class
    factory { CountryNavigation(get()) } bind ChooseCountryRouter::class
    factory { LanguageNavigation(get()) } bind LanguageNavigator::class
    factory { PhoneNumberNavigation(get()) } bind PaymentCardActions::class
    factory { PhoneConfirmationNavigation(get()) } bind ConfirmationNavigator::class
    factory { EnterNameNavigation(get()) } bind EnterNameNavigator::class
    factory { PayDebtNavigation(get()) } bind PayDebtActionListener::class
    factory { SimpleBackNavigation(get()) } bind SimpleBackNavigator::class
    factory { BackOnlyNavigation(get()) } bind BackOnlyNavigator::class
}
