/*
 * Builds an AddressSearchApi by having the Retrofit instance registered under qualifier "retrofit"
 * create it.
 */
package com.zenvinia.mytaxi.application.di

import app.api.AddressSearchApi
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import retrofit2.Retrofit

val AppModule9: Definition<AddressSearchApi> = {
    get<Retrofit>(named("retrofit")).create(AddressSearchApi::class.java)
}
