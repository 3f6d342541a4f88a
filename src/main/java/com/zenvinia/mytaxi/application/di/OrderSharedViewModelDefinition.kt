/*
 * Assembles an OrderSharedViewModel for Koin from the ConfigService, PreferenceStorage and
 * PromoCodeManager resolved in the scope, in the order the constructor takes them.
 */
package com.zenvinia.mytaxi.application.di

import app.common.PreferenceStorage
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.OrderSharedViewModel
import payment.ConfigService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import uz.mytaxi.feature.promocode.manager.PromoCodeManager

internal object OrderSharedViewModelDefinition:(Scope, ParametersHolder) ->Any{
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = OrderSharedViewModel(scope.get<ConfigService>(),scope.get<PreferenceStorage>(),scope.get<PromoCodeManager>())

}
