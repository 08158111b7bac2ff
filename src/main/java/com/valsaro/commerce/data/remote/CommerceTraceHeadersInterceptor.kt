/*
 * Adds workflow-id and sub-workflow-id headers to every outgoing request. Both providers are
 * called again for each request, so changed ids apply immediately, and header() replaces any
 * existing value.
 */
package com.valsaro.commerce.data.remote

import okhttp3.Interceptor
import okhttp3.Response

class CommerceTraceHeadersInterceptor(
    private val workflowIdProvider: () -> String,
    private val subWorkflowIdProvider: () -> String,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request().newBuilder()
                .header("workflow-id", workflowIdProvider())
                .header("sub-workflow-id", subWorkflowIdProvider())
                .build()
        )
    }
}
