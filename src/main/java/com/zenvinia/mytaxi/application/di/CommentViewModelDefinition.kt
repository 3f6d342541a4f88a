/*
 * Builds a CommentViewModel for Koin from the CommentRepository bound in the scope, and resolution
 * throws if that repository is not registered.
 */
package com.zenvinia.mytaxi.application.di

import comment.CommentRepository
import com.zenvinia.mytaxi.mvvm.comment.CommentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommentViewModelDefinition:(Scope, ParametersHolder) ->Any{
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = CommentViewModel(scope.get<CommentRepository>())

}
