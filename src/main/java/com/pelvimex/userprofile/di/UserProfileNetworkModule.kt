/*
 * Supplies one app-wide ProfileApiClient built from the injected Retrofit builder, the OkHttp
 * client and the environment's base URL.
 */
package com.pelvimex.userprofile.di

import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.pelvimex.userprofile.api.ProfileApiClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
class UserProfileNetworkModule {

    /**
     * The base URL is read once, when the singleton is first created, so later environment changes
     * do not reach this client; the last two arguments are an empty array and null.
     */
    @Provides
    @Singleton
    fun providesProfileApiClient(
        retrofitBuilder: Retrofit.Builder,
        okHttpClient: OkHttpClient,
        environment: IEnvironment
    ): ProfileApiClient = ProfileApiClient(retrofitBuilder, okHttpClient, environment.getBaseUrl(), arrayOf(), null)
}
