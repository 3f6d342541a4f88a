/*
 * Gives Koin a fused location provider client from Play services, built with the Android Context
 * bound in the scope.
 */
package com.zenvinia.mytaxi.application.di

import android.content.Context
import com.google.android.gms.location.LocationServices
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocationClientDefinition:(Scope, ParametersHolder) -> Any{
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = LocationServices.getFusedLocationProviderClient(scope.get<Context>())
}
