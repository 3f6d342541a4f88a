/*
 * Binds the contacts source by creating a ContactsLocalSource backed by a ContactDao taken from
 * the Koin scope, with no remote dependency.
 */
package com.zenvinia.mytaxi.application.di

import app.dao.ContactDao
import app.core.callback.TwoArgFunction
import contacts.ContactsLocalSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContactRepositoryProvider : TwoArgFunction<Scope, ParametersHolder, Any> {
    override fun apply(scope: Scope, params: ParametersHolder): Any {
        return ContactsLocalSource(
            dao = scope.get<ContactDao>()
        )
    }
}
