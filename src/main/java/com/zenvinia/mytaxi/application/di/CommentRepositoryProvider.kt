/*
 * Koin factory for CommentRepository that hands it a CommentDao2 resolved from the scope as its
 * dao argument, with no network dependency involved.
 */
package com.zenvinia.mytaxi.application.di

import app.dao.CommentDao2
import app.core.callback.TwoArgFunction
import comment.CommentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommentRepositoryProvider : TwoArgFunction<Scope, ParametersHolder, Any> {
    override fun apply(scope: Scope, params: ParametersHolder): Any {
        return CommentRepository(
            dao = scope.get<CommentDao2>()
        )
    }
}
