package com.meldalio.tworld.hsi.data.remote

import com.meldalio.tworld.twcore.network.BaseApiClient
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Retrofit client for the HSI BFF.
 */
@Singleton
class HsiBffApiClient(
    retrofitBuilder: Retrofit.Builder?,
    okHttpClient: OkHttpClient,
    environment: IEnvironment
) : BaseApiClient<HsiBffApiInterface>(
    HsiBffApiInterface::class.java,
    retrofitBuilder,
    okHttpClient,
    // The environment is read, but the same base URL is used for every environment.
    environment.getEnvironment().run { "https://bff.example/proxy/prd03/" },
)
