package com.zenvinia.mytaxi.application.di

import bl.a_2
import app.callbacks.ReviewCommentDialog
import org.koin.core.scope.Scope

// Single definition of the app module: the review comment dialog.
internal val reviewCommentDialogDefinition: Scope.(a_2) -> ReviewCommentDialog = {
    ReviewCommentDialog()
}
