/*
 * Wraps the Retrofit wallet service in the shared base client, so one suspend call returns the
 * wallet deals as a NetworkResult. The constructor hands its interceptors and error interceptor to
 * BaseApiClient, which builds apiService. getWalletDealsList then reads any cached entry stored
 * under WALLET_CONTENT and sends that entry's eTag with the request.
 */
package com.valsaro.feature.wallet.network

import com.meldalio.tworld.feature.discoverinterface.common.DiscoverCommonInterceptor
import com.meldalio.tworld.twcore.network.BaseApiClient
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcore.network.interceptors.APIErrorInterceptor
import com.valsaro.feature.wallet.models.WalletResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit

class WalletBFFApiClient(
    retrofitBuilder: Retrofit.Builder,
    okHttpClient: OkHttpClient,
    baseUrl: String,
    interceptors: Array<DiscoverCommonInterceptor>,
    val cacheManager: CacheManager,
    apiErrorInterceptor: APIErrorInterceptor
) : BaseApiClient<WalletBFFApiService>(
        serviceClass = WalletBFFApiService::class.java,
        retrofitBuilder = retrofitBuilder,
        okHttpClient = okHttpClient,
        baseUrl = baseUrl,
        interceptors = *interceptors,
        apiErrorInterceptor = apiErrorInterceptor
    ) {

    /**
     * Fetches the wallet deals list from the wallet API.
     * @return NetworkResult<WalletResponse>
     */
    suspend fun getWalletDealsList(): NetworkResult<WalletResponse> {
        // The same key names both the cache entry read for the request header and the eTagKey
        // passed to performApiRequest; when there is no cached entry the eTag sent is null.
        return performApiRequest<WalletResponse>(
            eTagKey = "WALLET_CONTENT",
            cacheManager = cacheManager,
            call = {
                apiService.getWallet(cacheManager.getCache("WALLET_CONTENT")?.eTag)
            }
        )
    }
}
