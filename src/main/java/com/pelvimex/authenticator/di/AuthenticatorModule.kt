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

@Module
@InstallIn(SingletonComponent::class)
abstract class AuthenticatorModule {
    @BindsOptionalOf
    abstract fun optionalAsdkAgent(): AsdkAgent

    companion object {
        @Provides
        @Singleton
        fun provideAuthServiceProvider(
            authModel: AuthModel,
            tmoAnalyticsProvider: TmoAnalyticsProvider
        ): AuthServiceProvider = AuthDataProvider(authModel, tmoAnalyticsProvider)
    }
}
