/*
 * Builds a ProfileService by having the Retrofit instance registered under qualifier "retrofit"
 * create it.
 */
package com.zenvinia.mytaxi.application.di

import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import retrofit2.Retrofit
import api2.ProfileService

val AppModule7: Definition<ProfileService> = {
    get<Retrofit>(named("retrofit")).create(ProfileService::class.java)
}
