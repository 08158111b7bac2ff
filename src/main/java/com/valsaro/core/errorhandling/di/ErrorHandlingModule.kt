package com.valsaro.core.errorhandling.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in the singleton component, so bindings added here live for the whole app.
 */
@Module
@InstallIn(SingletonComponent::class)
class ErrorHandlingModule {
}
