/*
 * Creates the ServiceApi implementation through the Retrofit instance registered under the
 * qualifier "retrofit", so an unqualified Retrofit binding does not satisfy this lookup.
 */
package com.zenvinia.mytaxi.application.di

import network.ServiceApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ServiceApiDefinition:(Scope, ParametersHolder) -> Any{
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = scope.get<Retrofit>(named("retrofit")).create(ServiceApi::class.java)


}
