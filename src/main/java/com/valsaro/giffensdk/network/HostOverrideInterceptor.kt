/*
 * OkHttp interceptor that rewrites the host of every outgoing request to one chosen per
 * environment, keeping scheme, port, path and query.
 */
package com.valsaro.giffensdk.network

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class HostOverrideInterceptor : Interceptor {

    /**
     * Volatile so a host set on one thread is seen by requests running on OkHttp threads; null
     * leaves requests unchanged.
     */
    @Volatile
    var host: String? = "https://apis.carrier.example/".toHttpUrlOrNull()?.host



    fun setHostForEnvironment(envName: String?) {
        // Any name other than STAGE, null included, selects the second host.
        val base = if (envName == "STAGE") "https://stg27.cns.carrier.example"
        else "https://acms.msg.carrier.example"
        host = base.toHttpUrlOrNull()?.host
    }


    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        host?.let {
            val newUrl = request.url.newBuilder()
                .host(it) // Only overrides the host part
                .build()

            request = request.newBuilder()
                .url(newUrl)
                .build()
        }

        return chain.proceed(request)
    }
}
