/*
 * Hilt module, installed in SingletonComponent, that builds the offer BFF client from the shared
 * Retrofit builder, OkHttp client and cache manager. The app context, global info and core utility
 * only feed the metadata collector behind the single interceptor. The analytics helper only feeds
 * the error interceptor. The provider has no scope annotation, so each injection builds a new
 * client.
 */
package com.meldalio.tworld.rewards.network

import android.content.Context
import com.meldalio.tworld.feature.discoverinterface.common.AppMetaDataCollector
import com.meldalio.tworld.feature.discoverinterface.common.DiscoverCommonInterceptor
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcore.network.interceptors.APIErrorInterceptor
import com.meldalio.tworld.feature.discoverinterface.util.CoreUtility
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Provides the offer BFF client at the environment's base URL.
 */
@Module
@InstallIn(SingletonComponent::class)
class OfferNetworkModule {

    /**
     * Passes exactly one DiscoverCommonInterceptor into the vararg slot, then names the two
     * trailing arguments, as Kotlin requires after a vararg. The base URL is read from the
     * environment each time this runs.
     */
    @Provides
    fun providesOfferBFFApiClient(
        retrofitBuilder: Retrofit.Builder,
        okHttpClient: OkHttpClient,
        environment: IEnvironment,
        @ApplicationContext context: Context,
        globalInfo: GlobalInfo,
        coreUtility: CoreUtility,
        cacheManager: CacheManager,
        analyticsHelper: IAnalyticsHelper
    ): OfferBFFApiClient = OfferBFFApiClient(
        retrofitBuilder,
        okHttpClient,
        environment.getBaseUrl(),
        DiscoverCommonInterceptor(AppMetaDataCollector(context, globalInfo, coreUtility)),
        cacheManager = cacheManager,
        apiErrorInterceptor = APIErrorInterceptor(analyticsHelper)
    )
}
