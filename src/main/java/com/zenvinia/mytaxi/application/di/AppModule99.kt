package com.zenvinia.mytaxi.application.di

import org.koin.core.parameter.ParametersHolder
import app.callbacks.TipDialogFragment
import org.koin.core.scope.Scope

// Single definition of the app module: the tip dialog.
internal val tipDialogFragmentDefinition: Scope.(ParametersHolder) -> TipDialogFragment = {
    TipDialogFragment()
}
