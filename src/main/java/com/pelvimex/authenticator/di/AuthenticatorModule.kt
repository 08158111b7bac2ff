package com.pelvimex.authenticator.di

import com.pelvimex.authenticator.AuthDataProvider
import com.pelvimex.authenticator.AuthModel
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.asdk.AsdkAgent
import com.valsaro.fusioncore.TmoAnalyticsProvider
import dagger.BindsOptionalOf
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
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

    /** The auth SDK agent is bound by whoever builds it; until then AuthModel sees it absent. */
    @Module
    interface AgentModule {
        @BindsOptionalOf
        fun optionalAsdkAgent(): AsdkAgent
    }
}
