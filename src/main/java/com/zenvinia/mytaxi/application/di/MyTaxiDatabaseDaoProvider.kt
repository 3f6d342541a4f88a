/*
 * Exposes the DAO of the MyTaxiDatabase bound in the Koin scope by calling getDao on it, so the
 * database must be resolvable first.
 */
package com.zenvinia.mytaxi.application.di

import app.core.callback.TwoArgFunction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import uz.mytaxi.core.database.MyTaxiDatabase

internal object MyTaxiDatabaseDaoProvider : TwoArgFunction<Scope, ParametersHolder, Any> {
    override fun apply(scope: Scope, params: ParametersHolder): Any {
        return scope.get<MyTaxiDatabase>().getDao()
    }
}
