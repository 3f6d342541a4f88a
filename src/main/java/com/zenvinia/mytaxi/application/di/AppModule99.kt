package com.zenvinia.mytaxi.application.di

import bl.a_2
import app.callbacks.TipDialogFragment
import org.koin.core.scope.Scope

// Single definition of the app module: the tip dialog.
internal val tipDialogFragmentDefinition: Scope.(a_2) -> TipDialogFragment = {
    TipDialogFragment()
}
