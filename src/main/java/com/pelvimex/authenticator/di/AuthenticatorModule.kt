/*
 * Hilt module, installed in the singleton component, that binds AuthServiceProvider to an
 * AuthDataProvider and builds a single AsdkAgent. It includes AgentModule, so consumers can also
 * inject an Optional AsdkAgent. The agent is built only after the key store and SDK context are
 * set up, and it gets the OAuth parameters from AuthDataModels.getOAuth().
 */
package com.pelvimex.authenticator.di

import android.app.Application
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.pelvimex.authenticator.AuthDataProvider
import com.pelvimex.authenticator.AuthModel
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthDataModels
import com.valsaro.asdk.AsdkAgent
import com.valsaro.asdk.AsdkImpl
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.fusioncore.TmoAnalyticsProvider
import dagger.BindsOptionalOf
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import standin.DeviceKeyStore
import java.util.UUID
import javax.inject.Singleton

@Module(includes = [AuthenticatorModule.AgentModule::class])
@InstallIn(SingletonComponent::class)
class AuthenticatorModule {

    @Provides
    @Singleton
    fun provideAuthServiceProvider(
        authModel: AuthModel,
        tmoAnalyticsProvider: TmoAnalyticsProvider
    ): AuthServiceProvider = AuthDataProvider(authModel, tmoAnalyticsProvider)

    @Provides
    @Singleton
    fun provideAsdkAgent(
        application: Application,
        environment: IEnvironment,
        authDataModels: AuthDataModels
    ): AsdkAgent {
        // a device has its key store and the SDK's context provider (a manifest provider) before the app runs
        DeviceKeyStore.installIfMissing()
        AsdkContextProvider.initializeContextIfNeeded(application)
        // Environment.valueOf throws IllegalArgumentException unless getEnvironment() returns an
        // exact constant name. The random UUID is made only once because the agent is a singleton,
        // and the OAuth map is copied into a new HashMap.
        return AsdkImpl.getInstance(
            application,
            Environment.valueOf(environment.getEnvironment()),
            UUID.randomUUID().toString(),
            HashMap(authDataModels.getOAuth())
        )
    }

    @Module
    interface AgentModule {
        /**
         * Lets callers inject Optional<AsdkAgent>, which is present here because provideAsdkAgent
         * binds the type.
         */
        @BindsOptionalOf
        fun optionalAsdkAgent(): AsdkAgent
    }
}
