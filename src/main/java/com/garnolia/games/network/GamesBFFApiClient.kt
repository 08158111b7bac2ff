/*
 * Exposes the games endpoints through the shared API client base, handing it the service class,
 * Retrofit builder, HTTP client, base URL and interceptors. Each call goes through
 * performApiRequest with the cache manager and an eTag key that matches the eTag header sent with
 * the request.
 */
package com.garnolia.games.network

import com.meldalio.tworld.feature.discoverinterface.common.DiscoverCommonInterceptor
import com.meldalio.tworld.twcore.network.BaseApiClient
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcore.network.interceptors.APIErrorInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class GamesBFFApiClient(
    retrofitBuilder: Retrofit.Builder,
    okHttpClient: OkHttpClient,
    baseUrl: String,
    interceptors: Array<DiscoverCommonInterceptor>,
    private val cacheManager: CacheManager,
    apiErrorInterceptor: APIErrorInterceptor,
) : BaseApiClient<GamesBFFApiService>(
    serviceClass = GamesBFFApiService::class.java,
    retrofitBuilder = retrofitBuilder,
    okHttpClient = okHttpClient,
    baseUrl = baseUrl,
    interceptors = *interceptors,
    apiErrorInterceptor = apiErrorInterceptor,
) {

    suspend fun prizePlay(gameId: String) = performApiRequest(
        eTagKey = "GAME_PLAY",
        cacheManager = cacheManager,
    ) {
        // also returns the response unchanged, so clearing the cache is only a side effect that
        // runs before performApiRequest gets the result.
        apiService.postGamePlay(
            eTag = "GAME_PLAY",
            gameId = HashMap<String, String>().apply { put("gameId", gameId) },
        ).also {
            // A successful play invalidates cached data
            if (it.isSuccessful) {
                cacheManager.clearCache()
            }
        }
    }

    /**
     * Fetches a game's reveal with the id in the URL path; unlike prizePlay, it never clears the
     * cache.
     */
    suspend fun revealGame(gameId: String) = performApiRequest(
        eTagKey = "GAME_REVEAL",
        cacheManager = cacheManager,
    ) {
        apiService.fetchReveal(
            eTag = "GAME_REVEAL",
            gameId = gameId,
        )
    }
}
