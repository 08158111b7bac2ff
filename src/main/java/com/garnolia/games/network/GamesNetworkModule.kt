/*
 * Gives Hilt one app-wide GamesBFFApiClient, built from the injected Retrofit builder and HTTP
 * client, the environment's base URL, the shared cache manager and two interceptors created here.
 */
package com.garnolia.games.network

import android.content.Context
import com.meldalio.tworld.feature.discoverinterface.common.AppMetaDataCollector
import com.meldalio.tworld.feature.discoverinterface.common.DiscoverCommonInterceptor
import com.meldalio.tworld.feature.discoverinterface.util.CoreUtility
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcore.network.interceptors.APIErrorInterceptor
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class GamesNetworkModule {

    /**
     * context, globalInfo and coreUtility are used only to build the metadata collector for the
     * single common interceptor, and analyticsHelper only feeds the API error interceptor. The
     * base URL is read once, when the client is created.
     */
    @Provides
    @Singleton
    fun providesGamesBFFApiClient(
        retrofitBuilder: Retrofit.Builder,
        okHttpClient: OkHttpClient,
        environment: IEnvironment,
        @ApplicationContext context: Context,
        globalInfo: GlobalInfo,
        coreUtility: CoreUtility,
        cacheManager: CacheManager,
        analyticsHelper: IAnalyticsHelper
    ): GamesBFFApiClient = GamesBFFApiClient(
        retrofitBuilder,
        okHttpClient,
        environment.getBaseUrl(),
        arrayOf(DiscoverCommonInterceptor(AppMetaDataCollector(context, globalInfo, coreUtility))),
        cacheManager,
        APIErrorInterceptor(analyticsHelper)
    )
}
