package com.zenvinia.mytaxi.application.di

import org.koin.core.parameter.ParametersHolder
import app.callbacks.ReviewCommentDialog
import org.koin.core.scope.Scope

// Single definition of the app module: the review comment dialog.
internal val reviewCommentDialogDefinition: Scope.(ParametersHolder) -> ReviewCommentDialog = {
    ReviewCommentDialog()
}
