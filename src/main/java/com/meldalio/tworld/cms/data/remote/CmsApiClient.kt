/*
 * Binds the CMS endpoints of CmsApiInterface to one base URL, passing the injected Retrofit
 * builder and HTTP client to BaseApiClient.
 */
package com.meldalio.tworld.cms.data.remote

import com.meldalio.tworld.twcore.network.BaseApiClient
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class CmsApiClient(
    retrofitBuilder: Retrofit.Builder,
    okHttpClient: OkHttpClient,
    baseUrl: String
) : BaseApiClient<CmsApiInterface>(
    serviceClass = CmsApiInterface::class.java,
    retrofitBuilder = retrofitBuilder,
    okHttpClient = okHttpClient,
    baseUrl = baseUrl
)
