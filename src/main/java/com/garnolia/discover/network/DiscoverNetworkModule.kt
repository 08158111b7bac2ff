/*
 * Wires discover networking into Hilt's singleton component. A Retrofit builder with a custom Gson
 * setup is handed, together with the shared OkHttpClient and the environment's base URL, to one
 * DiscoverBFFApiClient. That client in turn backs the single DiscoverRepository bound as
 * IDiscoverRepository, so both are created once per application component.
 */
package com.garnolia.discover.network

import com.google.gson.GsonBuilder
import com.valsaro.core.model.components.ComponentList
import com.valsaro.core.model.models.home.HomeDataDeserializer
import com.valsaro.core.model.models.home.HomeModel
import com.garnolia.discover.common.ComponentsDeserializer
import android.content.Context
import com.meldalio.tworld.feature.discoverinterface.common.AppMetaDataCollector
import com.meldalio.tworld.feature.discoverinterface.common.DiscoverCommonInterceptor
import com.meldalio.tworld.feature.discoverinterface.repository.IDiscoverRepository
import com.meldalio.tworld.feature.discoverinterface.util.CoreUtility
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.preferences.ILoginPreference
import com.pelvimex.authenticator.utils.ActivityLifecycleHandler
import dagger.Module
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import okhttp3.OkHttpClient
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
@InstallIn(SingletonComponent::class)
class DiscoverNetworkModule {

    /**
     * This function is not a Dagger provider: it is called directly, and each call builds a fresh
     * Gson and builder.
     */
    fun provideDiscoverRetrofitBuilder(): Retrofit.Builder {
        // Lenient parsing accepts relaxed JSON. The two adapters take over decoding whenever
        // HomeModel or ComponentList is a response body type.
        val gson = GsonBuilder().setLenient()
            .registerTypeAdapter(HomeModel::class.java, HomeDataDeserializer())
            .registerTypeAdapter(ComponentList::class.java, ComponentsDeserializer()).create()
        // Retrofit tries converters in the order they were added. String and primitive bodies
        // therefore go to the scalars converter, and every other type falls through to Gson.
        return Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
    }

    @Provides
    @Singleton
    fun providesDiscoverBFFApiClient(
        okHttpClient: OkHttpClient,
        environment: IEnvironment,
        @ApplicationContext context: Context,
        globalInfo: GlobalInfo,
        coreUtility: CoreUtility,
        cacheManager: CacheManager,
        activityLifecycleHandler: ActivityLifecycleHandler
    ): DiscoverBFFApiClient = DiscoverBFFApiClient(
        provideDiscoverRetrofitBuilder(),
        okHttpClient,
        environment.getBaseUrl(),
        arrayOf(DiscoverCommonInterceptor(AppMetaDataCollector(context, globalInfo, coreUtility))),
        cacheManager,
        activityLifecycleHandler,
        null
    )

    @Provides
    @Singleton
    fun providesDiscoverRepository(
        discoverBFFApiClient: DiscoverBFFApiClient,
        loginPreference: ILoginPreference
    ): IDiscoverRepository = DiscoverRepository(discoverBFFApiClient, loginPreference)
}
