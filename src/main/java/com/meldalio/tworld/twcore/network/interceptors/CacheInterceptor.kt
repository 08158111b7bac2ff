package com.meldalio.tworld.twcore.network.interceptors

import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class CacheInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val response = chain.proceed(originalRequest.newBuilder().build())

        // With no max-age (reported as -1) the header becomes "max-age=0", so a stored copy must
        // be revalidated before reuse. Replacing the header also drops any other directives the
        // server sent.
        val maxAge = response.cacheControl.maxAgeSeconds.let { maxage ->
            if (maxage < 0) 0
            else maxage
        }

        val maxAgeHeader = CacheControl.Builder()
            .maxAge(
                maxAge,
                TimeUnit.SECONDS
            )
            .build()
        return response.newBuilder()
            .header("Cache-Control", maxAgeHeader.toString())
            .removeHeader("Pragma")
            .build()

    }
}
