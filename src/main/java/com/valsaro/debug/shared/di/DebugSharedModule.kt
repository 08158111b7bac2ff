/*
 * Registers a Hilt provider in the singleton component that builds GetDebugUseCase from the
 * injected DebugLocalRepository.
 */
package com.valsaro.debug.shared.di

import com.valsaro.debug.domain.repository.DebugLocalRepository
import com.valsaro.debug.shared.usecasae.GetDebugUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class DebugSharedModule {

    /**
     * Carries no scope annotation, so each injection builds a new instance.
     */
    @Provides
    fun providesGetDebugUseCase(debugLocalRepository: DebugLocalRepository): GetDebugUseCase =
        GetDebugUseCase(debugLocalRepository)
}
