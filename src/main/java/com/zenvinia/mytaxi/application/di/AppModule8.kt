/*
 * Builds a BookmarkListApi by having the Retrofit instance registered under qualifier "retrofit"
 * create it.
 */
package com.zenvinia.mytaxi.application.di

import app.api.BookmarkListApi
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import retrofit2.Retrofit

val AppModule8: Definition<BookmarkListApi> = {
    get<Retrofit>(named("retrofit")).create(BookmarkListApi::class.java)
}
