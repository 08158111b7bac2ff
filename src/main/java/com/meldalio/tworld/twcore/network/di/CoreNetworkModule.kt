/*
 * Provides the building blocks that API clients are assembled from: one disk cache, a new OkHttp
 * builder per injection wired to that cache and to the cache and authorization interceptors, one
 * shared client built from such a builder, and a Retrofit builder with converters and the
 * NetworkResult call adapter. Builders are unscoped, so each consumer can add its own settings
 * without changing anyone else's, while every client still writes to the same cache.
 */
package com.meldalio.tworld.twcore.network.di

import android.content.Context
import com.meldalio.tworld.twcore.network.calladapters.NetworkResponseAdapterFactory
import com.meldalio.tworld.twcore.network.interceptors.AuthorizationInterceptor
import com.meldalio.tworld.twcore.network.interceptors.CacheInterceptor
import com.meldalio.tworld.twcore.network.interceptors.TWPlutoInterceptors
import com.meldalio.tworld.twcore.network.interceptors.annotation.TWPlutoInterceptor
import com.meldalio.tworld.twcoreinterface.network.IPlutoInterceptor
import com.pelvimex.authenticator.AuthModel
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The shared OkHttp client and Retrofit builder that every API client starts from.
 */
@Module
@InstallIn(SingletonComponent::class)
class CoreNetworkModule {

    /**
     * Singleton, so every client shares one store of 10 MiB (10 × 1024 × 1024 bytes) in the
     * http_cache folder under the app cache directory.
     */
    @Provides
    @Singleton
    fun okhttpCache(@ApplicationContext context: Context): Cache =
        Cache(File(context.cacheDir, "http_cache"), 10L * 1024 * 1024)

    /**
     * Each injection gets new AuthorizationInterceptor and CacheInterceptor instances.
     * CacheInterceptor is a network interceptor, so it sits between the cache and the server and
     * rewrites the response the cache stores. Authorization runs once per call as an application
     * interceptor.
     */
    @Provides
    fun providesOkHttpBuilder(cache: Cache, authModel: AuthModel): OkHttpClient.Builder =
        OkHttpClient.Builder()
            .cache(cache)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addNetworkInterceptor(CacheInterceptor())
            .addInterceptor(AuthorizationInterceptor(authModel))

    /**
     * Built once from one injected builder; callers that need extra settings take the builder
     * instead.
     */
    @Provides
    @Singleton
    fun providesSharedOkHttpClient(builder: OkHttpClient.Builder): OkHttpClient = builder.build()

    @Provides
    @Singleton
    fun providesGsonConverterFactory(): GsonConverterFactory = GsonConverterFactory.create()

    @Provides
    @Singleton
    fun provideScalarConverterFactory(): ScalarsConverterFactory = ScalarsConverterFactory.create()

    /**
     * Scalars come first so String bodies stay plain text; NetworkResult return types go through
     * the NetworkResult call adapter.
     */
    @Provides
    fun providesRetrofitBuilder(
        scalarsConverterFactory: ScalarsConverterFactory,
        gsonConverterFactory: GsonConverterFactory
    ): Retrofit.Builder =
        Retrofit.Builder()
            .addConverterFactory(scalarsConverterFactory)
            .addConverterFactory(gsonConverterFactory)
            .addCallAdapterFactory(NetworkResponseAdapterFactory())

    /**
     * Not scoped, so each injection under this qualifier gets a new TWPlutoInterceptors.
     */
    @Provides
    @TWPlutoInterceptor
    fun providesPlutoInterceptor(): IPlutoInterceptor = TWPlutoInterceptors()
}
