/*
 * Builds a Retrofit client for the router's local API and keeps login data in the shared
 * HSILocalNetworkInterceptor. adminLogin stores the returned token in the interceptor's authState,
 * so later @Authenticated calls carry it. saveCredentials stores the username and password that
 * the interceptor uses to log in again after a 401. The interceptor passed in is the one whose
 * state each request reads.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.data.api

import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.login.LoginRequest
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.login.LoginResponse
import com.meldalio.tworld.twcore.network.interceptors.instabug.SanitizedInstabugInterceptor
import com.meldalio.tworld.twcoreinterface.network.IPlutoInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class HSILocalAPIClient(
    private val baseUrl: String,
    private val networkInterceptor: HSILocalNetworkInterceptor,
    private val mPlutoInterceptor: IPlutoInterceptor
) {
    /**
     * The service is created once, on the first getApiService call. Interceptors run in the order
     * added, so networkInterceptor sets the auth headers before the logging, Pluto and Instabug
     * interceptors see the request.
     */
    private val apiService: Lazy<HSILocalApiInterface> = lazy {
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(networkInterceptor)
                    .addInterceptor(
                        HttpLoggingInterceptor().apply {
                            level = HttpLoggingInterceptor.Level.NONE
                        }
                    )
                    .addInterceptor(mPlutoInterceptor.getHttpLoggingInterceptor())
                    .addInterceptor(mPlutoInterceptor.getPlutoInterceptor())
                    .addInterceptor(SanitizedInstabugInterceptor())
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(HSILocalApiInterface::class.java)
        retrofit
    }

    suspend fun adminLogin(request: LoginRequest): LoginResponse {
        val loginResponse = getApiService().login(request)
        // Only a token that is present replaces the stored one, and copy keeps the stored username
        // and password.
        loginResponse?.auth?.token?.let { token ->
            networkInterceptor.authState = networkInterceptor.authState.copy(token = token)
        }
        return loginResponse
    }

    fun getApiService(): HSILocalApiInterface = apiService.value

    fun saveCredentials(username: String, password: String) {
        try {
            networkInterceptor.authState =
                networkInterceptor.authState.copy(username = username, password = password)
        } catch (e: Exception) {
        }
    }
}
