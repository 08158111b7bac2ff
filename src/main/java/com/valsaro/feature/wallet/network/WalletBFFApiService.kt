/*
 * Declares the Retrofit endpoint for the authenticated wallet content, which takes an optional
 * eTag header.
 */
package com.valsaro.feature.wallet.network

import com.valsaro.feature.wallet.models.WalletResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface WalletBFFApiService {
    /**
     * Retrofit leaves the header out when eTag is null.
     */
    @GET("tuesday/auth/wallet")
    suspend fun getWallet(@Header("eTag") eTag: String?): Response<WalletResponse>
}
