package com.meldalio.tworld.feature.routersdk.mesh.data.api

import com.meldalio.tworld.feature.routersdk.mesh.data.model.response.MeshDeviceListApiResponse
import com.meldalio.tworld.twcore.network.BaseApiClient
import com.meldalio.tworld.twcore.network.interceptors.APIErrorInterceptor
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class MeshApiClient(
    retrofitBuilder: Retrofit.Builder?, okHttpClient: OkHttpClient, baseUrl: String,
    apiErrorInterceptor: APIErrorInterceptor?
) : BaseApiClient<MeshApiInterface>(
    MeshApiInterface::class.java, retrofitBuilder, okHttpClient, baseUrl, apiErrorInterceptor = apiErrorInterceptor
) {
    /**
     * Fetches the list of devices associated with a specific mesh network using the provided
     * service ID and headers; [avoidCache] bypasses the HTTP cache.
     */
    suspend fun fetchMeshDeviceList(
        chServiceId: String,
        headerMap: HashMap<String, Any>,
        avoidCache: Boolean
    ): BaseResponse<MeshDeviceListApiResponse> {
        // With avoidCache, it sends Cache-Control "no-cache" and X-REFRESH-TIME 0. Otherwise both
        // are null, and Retrofit omits null headers, so no cache header is sent.
        return apiService.getMeshDeviceList(
            chServiceId, headerMap,
            if (avoidCache) "no-cache" else null,
            if (avoidCache) 0 else null
        )
    }
}
