/*
 * Builds a Retrofit service for the router's local HTTP API and keeps login state in the
 * interceptor passed in at construction. The service is created lazily on the first getApiService
 * call. Its OkHttp chain starts with that interceptor, followed by logging and reporting
 * interceptors, and Gson converts bodies. adminLogin and saveCredentials both write into the
 * interceptor's authState, so what they store sits in the same object every request of this client
 * passes through. setSchedule wraps the schedule update call with several fixed arguments.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.api

import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.login.NokiaLoginRequest
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.login.NokiaLoginResponse
import com.meldalio.tworld.twcore.network.interceptors.instabug.SanitizedInstabugInterceptor
import com.meldalio.tworld.twcoreinterface.network.IPlutoInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NokiaLocalAPIClient(
    private val interceptor: NokiaLocalNetworkInterceptor,
    private val mPlutoInterceptor: IPlutoInterceptor,
) {

    // The back end named by the tworld.backend.url system property when it is set.
    val baseUrl = System.getProperty("tworld.backend.url") ?: "http://192.168.12.1/"
    /**
     * Built once, on the first getApiService call. baseUrl is read when the client is constructed,
     * so the system property must be set before that to take effect.
     */
    private val apiService: Lazy<NokiaLocalApiInterface> = lazy {
        Retrofit.Builder().baseUrl(baseUrl)
            .client(
                OkHttpClient.Builder().addInterceptor(interceptor)
                    .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
                    .addInterceptor(mPlutoInterceptor.getHttpLoggingInterceptor())
                    .addInterceptor(mPlutoInterceptor.getPlutoInterceptor())
                    .addInterceptor(SanitizedInstabugInterceptor())
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(NokiaLocalApiInterface::class.java)
    }

    suspend fun adminLogin(request: NokiaLoginRequest): NokiaLoginResponse? {
        // On a non-null response with a cookie, the cookie replaces the one in authState through
        // copy, which keeps the stored username and password. A null response or null cookie
        // leaves authState unchanged.
        val loginResponse = getApiService().login(request.username,request.password)
        loginResponse?.cookie?.let {
            interceptor.authState = interceptor.authState.copy(cookie = it)
        }
        return loginResponse
    }

    companion object {
        /**
         * The action name "NPCSetSchedule" and the "0" and "1" between the weekday and weekend
         * times are fixed; callers supply every other argument as a string.
         */
        suspend fun setSchedule(
            client: NokiaLocalAPIClient,
            mobileSwitch: String,
            macAddress: String,
            beginOnWeekDay: String,
            endOnWeekDay: String,
            beginOnWeekEnd: String,
            endOnWeekEnd: String,
            deviceId: String
        ) = client.getApiService().updateInternetDisablementSchedule(
            "NPCSetSchedule",
            mobileSwitch,
            macAddress,
            beginOnWeekDay,
            endOnWeekDay,
            "0",
            "1",
            beginOnWeekEnd,
            endOnWeekEnd,
            deviceId
        )
    }

    fun getApiService(): NokiaLocalApiInterface {
        return apiService.value
    }

    suspend fun getParentalControl() = getApiService().getInternetDisablementSchedules()

    fun saveCredentials(username: String, password: String) {
        try {
            // Only username and password are replaced; a cookie already stored by adminLogin is
            // kept.
            interceptor.authState = interceptor.authState.copy(username = username, password = password)
        } catch (e: Exception) {
        }
    }
}
