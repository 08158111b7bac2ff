package com.valsaro.feature.quarara.di

import com.valsaro.feature.cobrowseinterface.QuararaRedactionRepository
import com.valsaro.feature.cobrowseinterface.QuararaRepository
import com.valsaro.feature.quarara.data.QuararaRedactionRepositoryImpl
import com.valsaro.feature.quarara.data.QuararaRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Binds the co-browse repositories; no activity class or route is excluded from redaction.
 */
@Module
@InstallIn(SingletonComponent::class)
class QuararaModule {

    @Provides
    fun provideQuararaRepository(quararaRepository: QuararaRepositoryImpl): QuararaRepository = quararaRepository

    @Provides
    @Singleton
    fun provideQuararaRedactionRepositoryImpl(): QuararaRedactionRepositoryImpl =
        QuararaRedactionRepositoryImpl(emptySet(), emptySet())

    @Provides
    fun provideQuararaRedactionRepository(impl: QuararaRedactionRepositoryImpl): QuararaRedactionRepository = impl
}
