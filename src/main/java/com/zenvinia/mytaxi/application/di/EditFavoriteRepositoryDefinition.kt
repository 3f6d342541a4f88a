/*
 * Builds an EditFavoriteRepositoryImpl for Koin from the BookmarkApi and the AddressDao taken from
 * the scope, passed in that constructor order.
 */
package com.zenvinia.mytaxi.application.di

import app.api.BookmarkApi
import app.dao.AddressDao
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.repository.EditFavoriteRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EditFavoriteRepositoryDefinition:(Scope, ParametersHolder) -> Any{
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = EditFavoriteRepositoryImpl(scope.get<BookmarkApi>(),scope.get<AddressDao>())


}
