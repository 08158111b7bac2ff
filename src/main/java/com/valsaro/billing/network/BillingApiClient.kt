/*
 * Hands BaseApiClient the BillingApiService interface and connection pieces; the repository
 * reaches the endpoints through its apiService property.
 */
package com.valsaro.billing.network

import com.meldalio.tworld.twcore.network.BaseApiClient

import okhttp3.OkHttpClient

import retrofit2.Retrofit

class BillingApiClient(retrofitBuilder: Retrofit.Builder?,
                       okHttpClient: OkHttpClient,
                       baseUrl: String
) : BaseApiClient<BillingApiService>(
    BillingApiService::class.java,
    retrofitBuilder,
    okHttpClient,
    baseUrl
)
