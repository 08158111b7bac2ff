/*
 * Lets a single request override the client's connect, read and write timeouts through a header.
 * The LP-timeout value is read as milliseconds: for example, 5000 sets all three to five seconds,
 * while a missing or non-integer value leaves the chain unchanged. The header is removed before
 * the request proceeds, so it never reaches the server.
 */
package com.evdedex.infra.network.http.client

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.Response

class TimeoutInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()

        val timeout = request.header(TIMEOUT_HEADER_KEY)
            ?.toIntOrNull()

        val freshChain = with(
            timeout?.let {
                return@let chain
                    .withConnectTimeout(it, TimeUnit.MILLISECONDS)
                    .withReadTimeout(it, TimeUnit.MILLISECONDS)
                    .withWriteTimeout(it, TimeUnit.MILLISECONDS)
            } ?: let {
                return@let chain
            }
        ) {
            with(request.newBuilder()) header@{
                removeHeader(TIMEOUT_HEADER_KEY)
                return@header this.build()
            }.let { request ->
                return@let proceed(request)
            }
        }

        return freshChain
    }

    companion object {
        const val TIMEOUT_HEADER_KEY = "LP-timeout"
    }
}
