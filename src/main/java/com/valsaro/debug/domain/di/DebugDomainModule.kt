/*
 * Hilt module for the singleton component that builds a GetLocalStorageUseCase from the
 * DebugLocalRepository binding found in the graph.
 */
package com.valsaro.debug.domain.di

import com.valsaro.debug.domain.repository.DebugLocalRepository
import com.valsaro.debug.domain.usecase.GetLocalStorageUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
@SuppressWarnings("kotlin:S1133")
class DebugDomainModule {

    /**
     * Unscoped, so each injection site receives a new use case instance.
     */
    @Provides
    fun provideGetLocalStorageUseCase(repository: DebugLocalRepository): GetLocalStorageUseCase =
        GetLocalStorageUseCase(repository)
}
