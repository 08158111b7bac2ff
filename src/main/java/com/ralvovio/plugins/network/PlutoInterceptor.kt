/*
 * OkHttp interceptor that proceeds with the unmodified request and returns the response unchanged.
 * Any IOException from proceed reaches the caller.
 */
package com.ralvovio.plugins.network

import androidx.annotation.Keep
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

@Keep
class PlutoInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()

        /*process okhttp chain*/
        val response = chain.proceed(request)

        return response

    }

}
