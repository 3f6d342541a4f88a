/*
 * Builds an AddressSearchViewModel for Koin each time it is invoked, resolving its address
 * repository, address manager and log manager from the scope.
 */
package com.zenvinia.mytaxi.application.di

import com.zenvinia.mytaxi.mvvm.address.manager.NewAddressManager
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddressSearchViewModel
import com.zenvinia.mytaxi.navigationFragments.data.repository.AddressRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import uz.mytaxi.logger.manager.LogManager

internal object AddressSearchViewModelDefinition:(Scope, ParametersHolder) ->Any{
    /**
     * Arguments are positional and must follow the constructor order, and any type without a
     * binding makes scope.get throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = AddressSearchViewModel(scope.get<AddressRepository>(),scope.get<NewAddressManager>(),scope.get<LogManager>())

}
