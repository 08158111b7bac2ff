/*
 * Registers CommonEventProvider with Hilt as the app-wide ICommonEventProvider, passing it the
 * application context together with the environment, language, connectivity, carrier-lookup and
 * auth dependencies it reads.
 */
package com.meldalio.tworld.twcore.event

import android.content.Context
import com.meldalio.tworld.twcore.connectivity.ConnectivityUtils
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.event.ICommonEventProvider
import com.pelvimex.authenticator.AuthModel
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.model.util.CoreUtility
import com.valsaro.core.model.util.GlobalInfo
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Installed in the singleton component: the one common event provider every analytics helper reads.
 */
@Module
@InstallIn(SingletonComponent::class)
class EventModule {

    /**
     * Singleton scope matters here because the provider keeps page-name history between
     * toOrderedMap calls, and a new instance per injection would restart that history. The
     * application context is injected, so the long-lived instance does not hold an activity.
     */
    @Provides
    @Singleton
    fun provideICommonEvent(
        @ApplicationContext context: Context,
        environment: IEnvironment,
        languageService: LanguageService,
        connectivityUtils: ConnectivityUtils,
        coreUtility: CoreUtility,
        globalInfo: GlobalInfo,
        authServiceProvider: AuthServiceProvider,
        authModel: AuthModel
    ): ICommonEventProvider = CommonEventProvider(
        context, environment, languageService, connectivityUtils, coreUtility, globalInfo, authServiceProvider, authModel
    )
}
