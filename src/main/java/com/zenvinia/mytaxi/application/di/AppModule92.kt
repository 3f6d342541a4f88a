package com.zenvinia.mytaxi.application.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import logger.LoggerApi
import org.koin.core.scope.Scope
import uz.mytaxi.logger.api.LoggerCollector
import uz.mytaxi.logger.manager.LogManager

// Single definition of the app module: the log manager.
internal val logManagerDefinition: Scope.(ParametersHolder) -> LogManager = {
    LogManager(
        get<Context>(),
        get<LoggerApi>(),
        get<LoggerCollector>()
    )
}
