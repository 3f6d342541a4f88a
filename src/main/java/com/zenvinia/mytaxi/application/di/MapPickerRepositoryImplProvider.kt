package com.zenvinia.mytaxi.application.di

import service.AddressService
import app.core.callback.TwoArgFunction
import com.zenvinia.mytaxi.navigationFragments.ui.mapPicker.repository.MapPickerRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MapPickerRepositoryImplProvider : TwoArgFunction<Scope, ParametersHolder, Any> {
    override fun apply(scope: Scope, params: ParametersHolder): Any {
        // Passed positionally; AddressService must be bound in this scope or resolution throws.
        return MapPickerRepositoryImpl(scope.get<AddressService>())
    }
}
