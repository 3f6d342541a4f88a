/*
 * Builds a ContactsViewModel whose single dependency Koin resolves by type.
 */
package com.zenvinia.mytaxi.application.di

import com.zenvinia.mytaxi.mvvm.contact.ContactsViewModel
import org.koin.core.definition.Definition

val AppModule71: Definition<ContactsViewModel> = { ContactsViewModel(get()) }
