/*
 * Registers navigation classes with Koin, so feature code can ask for a router or listener
 * interface and receive a navigation implementation. NavControllerHolder is declared single, so
 * every class here whose constructor asks for it shares one instance within the Koin container.
 * Each navigation object is a factory and is built anew on every lookup. Each get() is resolved by
 * the type its constructor parameter declares.
 */
package com.zenvinia.mytaxi.navigation

import addcard.AddCardRouter
import app.auth.confirmation.ConfirmationNavigator
import back.BackRouter
import backonly.BackOnlyRouter
import feature.payment.ui.PaymentCardActions
import app.debt.PayDebtActionListener
import app.decor.OrderStatusListener
import confirmcard.ConfirmCardRouter
import entername.EnterNameRouter
import language.LanguageRouter
import navigation.Navigator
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
import phonenumber.PhoneNumberRouter
import ui.adapters.ChooseCountryRouter
import org.koin.dsl.bind
import org.koin.dsl.module

val navigationModule = module {
    // Keep this as single: as a factory, each navigation object would get its own separate holder
    // instead of the shared one.
    single { NavControllerHolder() }

    // bind makes the instance resolvable as AddCardRouter as well as its own class, and every bind
    // line below follows the same pattern.
    factory { AddCardNavigation(get()) } bind AddCardRouter::class
    factory { DoubleBackNavigation(get()) } bind ConfirmCardRouter::class
    factory { PaymentTypeNavigation(get()) } bind PaymentTypeCallbacks::class
    factory { CreateOrderNavigation(get()) } bind OrderStatusListener::class

    factory { BackNavigation(get()) } bind BackRouter::class
    factory { CountryNavigation(get()) } bind ChooseCountryRouter::class
    factory { LanguageNavigation(get()) } bind LanguageRouter::class
    factory { PhoneNumberNavigation(get()) } bind PhoneNumberRouter::class
    factory { PhoneConfirmationNavigation(get()) } bind ConfirmationNavigator::class
    factory { EnterNameNavigation(get()) } bind EnterNameRouter::class
    factory { PayDebtNavigation(get()) } bind PayDebtActionListener::class
    factory { SimpleBackNavigation(get()) } bind PaymentCardActions::class
    factory { BackOnlyNavigation(get()) } bind BackOnlyRouter::class
    // The order check's way out (back to the order screen) over the same holder.
    factory { Navigator(get()) }
}
