/*
 * Wraps the RGMAPIInterface service with helpers that turn a bypassCache flag into the
 * X-REFRESH-TIME header. The base client is built with RGMRetryInterceptor as its extra
 * interceptor, so calls made here and through apiService go through its 202 and 422 retry logic.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.data.api

import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.devices.RGMGetUserDevicesResponse
import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.router_info.RGMRouterInfoResponse
import com.meldalio.tworld.twcore.network.BaseApiClient
import com.meldalio.tworld.twcore.network.interceptors.APIErrorInterceptor
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class RGMAPIClient(
    builder: Retrofit.Builder,
    okHttpClient: OkHttpClient,
    baseUrl: String,
    retryInterceptor: RGMRetryInterceptor,
    apiErrorInterceptor: APIErrorInterceptor,
) : BaseApiClient<RGMAPIInterface>(
    serviceClass = RGMAPIInterface::class.java,
    retrofitBuilder = builder,
    okHttpClient = okHttpClient,
    baseUrl = baseUrl,
    interceptors = *arrayOf<Interceptor>(retryInterceptor),
    apiErrorInterceptor = apiErrorInterceptor
) {

    // GET
    suspend fun getRouterInfo(
        chServiceId: String,
        bypassCache: Boolean
    ): BaseResponse<RGMRouterInfoResponse> {
        // When bypassCache is true, X-REFRESH-TIME: 0 is sent. When it is false, null is passed,
        // and Retrofit leaves a null header out of the request, so the header is sent only when
        // bypassing.
        return apiService.getRouterInfo(
            chServiceId = chServiceId,
            refreshTime = if (bypassCache) 0 else null,
        )
    }

    // GET
    suspend fun getUserDevices(
        chServiceId: String,
        headers: HashMap<String, Any>,
        bypassCache: Boolean,
    ): BaseResponse<RGMGetUserDevicesResponse> {
        // The same header rule applies as in getRouterInfo, and the caller's header map is added
        // on top of it.
        return apiService.getUserDevices(
            chServiceId = chServiceId,
            refreshTime = if (bypassCache) 0 else null,
            headerMap = headers,
        )
    }

}
