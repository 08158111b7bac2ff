/*
 * Supplies Hilt singleton-component bindings for the co-browse feature. It maps the interface
 * types onto their implementations and builds the redaction repository once with two empty sets.
 * It also assembles the agreement repository from the API client, the auth provider and the
 * application context.
 */
package com.valsaro.feature.quarara.di

import android.content.Context
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.feature.cobrowseinterface.QuararaRedactionRepository
import com.valsaro.feature.cobrowseinterface.QuararaRepository
import com.valsaro.feature.cobrowseinterface.repository.IXecmRepository
import com.valsaro.feature.quarara.data.QuararaRedactionRepositoryImpl
import com.valsaro.feature.quarara.data.QuararaRepositoryImpl
import com.valsaro.feature.quarara.network.XecmApiClient
import com.valsaro.feature.quarara.network.XecmRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Binds the co-browse repositories; no activity class or route is excluded from redaction.
 */
@Module
@InstallIn(SingletonComponent::class)
class QuararaModule {

    /**
     * This binding adds no scope, so any sharing of the repository depends on how the
     * implementation itself is scoped.
     */
    @Provides
    fun provideQuararaRepository(quararaRepository: QuararaRepositoryImpl): QuararaRepository = quararaRepository

    @Provides
    @Singleton
    fun provideQuararaRedactionRepositoryImpl(): QuararaRedactionRepositoryImpl =
        QuararaRedactionRepositoryImpl(emptySet(), emptySet())

    /**
     * This binding is unscoped, but it forwards the singleton above, so the interface and the
     * concrete type resolve to one shared instance.
     */
    @Provides
    fun provideQuararaRedactionRepository(impl: QuararaRedactionRepositoryImpl): QuararaRedactionRepository = impl

    /**
     * The application context, not an activity context, lets this singleton keep it without tying
     * it to a screen.
     */
    @Provides
    @Singleton
    fun providesXecmRepository(
        xecmApiClient: XecmApiClient,
        authServiceProvider: AuthServiceProvider,
        @ApplicationContext context: Context
    ): IXecmRepository = XecmRepository(xecmApiClient, authServiceProvider, context)
}
