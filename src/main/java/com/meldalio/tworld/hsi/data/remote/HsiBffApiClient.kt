package com.meldalio.tworld.hsi.data.remote

import com.meldalio.tworld.twcore.network.BaseApiClient
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Retrofit client for the HSI BFF.
 */
@Singleton
class HsiBffApiClient @Inject constructor(
    retrofitBuilder: Retrofit.Builder,
    okHttpClient: OkHttpClient,
    environment: IEnvironment
) : BaseApiClient<HsiBffApiInterface>(
    HsiBffApiInterface::class.java,
    retrofitBuilder,
    okHttpClient,
    // The back end named by the tworld.backend.url system property when it is set; otherwise the
    // same base URL is used for every environment.
    System.getProperty("tworld.backend.url") ?: "https://bff.example/proxy/prd03/",
)
