/*
 * Creates a CleanerManager backed by the CacheClearDao resolved from the Koin scope each time the
 * definition is invoked.
 */
package com.zenvinia.mytaxi.application.di

import app.dao.CacheClearDao
import com.zenvinia.mytaxi.manager.CleanerManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CleanerManagerDefinition:(Scope, ParametersHolder) ->Any{
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = CleanerManager(scope.get<CacheClearDao>())

}
