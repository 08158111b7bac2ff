/*
 * Builds the SDK's Retrofit instance: an OkHttp client with a chain of interceptors, 30-second
 * default timeouts and a Moshi converter that uses Kotlin reflection. Application interceptors run
 * in the order they are added, so the auth headers are set before logging and the logger shows
 * them. Koin calls this once through its single definition.
 */
package com.valsaro.giffensdk

import android.text.TextUtils
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.valsaro.giffensdk.network.HostOverrideInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object RetrofitFactory : (Scope, ParametersHolder) -> Retrofit {
    private const val CONNECT_TIMEOUT = "CONNECT_TIMEOUT"
    private const val READ_TIMEOUT = "READ_TIMEOUT"
    private const val TIME_OUT_MILLISECONDS = 30000L

    override fun invoke(scope: Scope, holder: ParametersHolder): Retrofit {
        // Per-request timeouts taken from the CONNECT_TIMEOUT and READ_TIMEOUT headers
        val timeoutOverrides = Interceptor { chain ->
            val original = chain.request()
            // Start from the client's current values, which are 30000 ms unless an earlier
            // interceptor changed them.
            var connectTimeout = chain.connectTimeoutMillis()
            var readTimeout = chain.readTimeoutMillis()
            val connectNew = original.header(CONNECT_TIMEOUT)
            val readNew = original.header(READ_TIMEOUT)

            // Header values are milliseconds. For example, CONNECT_TIMEOUT: 5000 gives a 5-second
            // connect timeout for this call only, and a non-numeric value makes toInt throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(connectNew)) {
                connectTimeout = connectNew!!.toInt()
            }
            if (!TextUtils.isEmpty(readNew)) {
                readTimeout = readNew!!.toInt()
            }

            chain.withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .withReadTimeout(readTimeout, TimeUnit.MILLISECONDS).proceed(original)
        }
        val retrofitBuilder = Retrofit.Builder()
        val okHttpClientBuilder =
            OkHttpClient.Builder()
        okHttpClientBuilder.addInterceptor(GiffenModules.headerInterceptor)
        val logger =
            HttpLoggingInterceptor(GiffenModules.httpLogger)
        logger.level(HttpLoggingInterceptor.Level.BODY)
        // BODY-level logging would print the bearer token, so this header appears redacted.
        logger.redactHeader("Authorization")
        okHttpClientBuilder.addInterceptor(logger)
        okHttpClientBuilder.addInterceptor(timeoutOverrides)
        // This is pulled from the same Koin scope, so NetworkInterceptorFactory's singleton must
        // already be registered, which GiffenModules does.
        okHttpClientBuilder.addInterceptor(scope.get<HostOverrideInterceptor>())
        okHttpClientBuilder.readTimeout(TIME_OUT_MILLISECONDS, TimeUnit.MILLISECONDS)
        okHttpClientBuilder.connectTimeout(TIME_OUT_MILLISECONDS, TimeUnit.MILLISECONDS)
        retrofitBuilder.client(okHttpClientBuilder.build())
        retrofitBuilder.baseUrl("https://api.example")
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        retrofitBuilder.addConverterFactory(MoshiConverterFactory.create(moshi))

        return retrofitBuilder.build()
    }
}
