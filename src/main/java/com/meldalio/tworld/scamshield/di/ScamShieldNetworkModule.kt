/*
 * Wires the scam-shield network stack: an API client built from the shared Retrofit builder and
 * OkHttp client, a singleton repository on top of it, and the interface binding that hands that
 * repository to callers of IScamShieldRepository.
 */
package com.meldalio.tworld.scamshield.di

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.scamshield.network.ScamShieldApiClient
import com.meldalio.tworld.scamshield.network.ScamShieldRepository
import com.meldalio.tworld.scamshieldinterface.models.repository.IScamShieldRepository
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.pelvimex.authenticator.AuthServiceProvider
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class ScamShieldNetworkModule {

    /**
     * The base URL is the environment base plus "scamshield/", and Retrofit requires the trailing
     * slash; the header interceptor is created once with this client.
     */
    @Provides
    @Singleton
    fun provideScamShieldApiClient(
        retrofitBuilder: Retrofit.Builder,
        okHttpClient: OkHttpClient,
        environment: IEnvironment,
        authServiceProvider: AuthServiceProvider
    ): ScamShieldApiClient = ScamShieldApiClient(
        retrofitBuilder, okHttpClient, environment.getBaseUrl() + "scamshield/",
        ScamShieldAuthorizationInterceptor(authServiceProvider)
    )

    /**
     * Exactly one repository instance is shared across the app.
     */
    @Provides
    @Singleton
    fun provideScamShieldRepository(apiClient: ScamShieldApiClient, dispatchers: StandardDispatchers): ScamShieldRepository =
        ScamShieldRepository(apiClient, dispatchers)

    /**
     * This provider has no scope, but it returns the singleton ScamShieldRepository, so every
     * caller gets the same instance.
     */
    @Provides
    fun provideIScamShieldRepository(repository: ScamShieldRepository): IScamShieldRepository = repository
}
