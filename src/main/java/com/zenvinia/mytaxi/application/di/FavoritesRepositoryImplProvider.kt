/*
 * Creates FavoritesRepositoryImpl from a local AddressDao and the remote BookmarkListApi, so the
 * repository can use both stored addresses and the bookmark service; both come from the Koin
 * scope.
 */
package com.zenvinia.mytaxi.application.di

import app.api.BookmarkListApi
import app.dao.AddressDao
import app.core.callback.TwoArgFunction
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.repository.FavoritesRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FavoritesRepositoryImplProvider : TwoArgFunction<Scope, ParametersHolder, Any> {
    override fun apply(scope: Scope, params: ParametersHolder): Any {
        return FavoritesRepositoryImpl(
            addressDao = scope.get<AddressDao>(),
            service = scope.get<BookmarkListApi>()
        )
    }
}
