/*
 * Wraps each batch of spans in a nested envelope (one trace span holding one resource span, which
 * holds the configured resource and one scope span with the default scope) and posts it as JSON to
 * the configured URL. export builds that model tree and Gson turns it into a JsonObject.
 * sendPostRequest then attaches it through OtlpJsonObjectBody with JSON headers and hands the
 * request to HttpHandler. The same URL and resource are used for every call, and no state changes
 * between exports.
 */
package com.evdedex.infra.otel.exporters

import com.evdedex.infra.ICallback
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.request.HttpPostRequest
import com.evdedex.infra.otel.LPTraceType
import com.evdedex.infra.otel.models.OtlpResource
import com.evdedex.infra.otel.models.OtlpResourceSpan
import com.evdedex.infra.otel.models.OtlpScope
import com.evdedex.infra.otel.models.OtlpScopeSpan
import com.evdedex.infra.otel.models.OtlpSpan
import com.evdedex.infra.otel.models.OtlpTraceSpan
import com.nimbusds.jose.shaded.gson.Gson
import com.nimbusds.jose.shaded.gson.JsonObject

/**
 * Exports the Otel data to a backend URL
 */
class OtlpHttpExporter(
    private val url: String,
    private val resource: OtlpResource
) : OtlpExporter {
    companion object {
        private const val TAG = "OtlpHttpExporter"
    }

    override fun export(batch: ArrayList<OtlpSpan>) {
        val scope = OtlpScope()
        val scopeSpan = OtlpScopeSpan(scope, batch)
        val resourceSpan = OtlpResourceSpan(listOf(scopeSpan), resource)

        val traceSpan = OtlpTraceSpan(listOf(resourceSpan))
        val gson = Gson()
        // Despite its name this holds a JsonObject, not a string; it becomes text only through
        // toString, in the log line and in the body's get.
        val otelJsonStr = gson.toJsonTree(traceSpan, OtlpTraceSpan::class.java).asJsonObject
        LPLog.d(TAG, "Otel export body: $otelJsonStr")
        sendPostRequest(otelJsonStr)
    }

        private fun sendPostRequest(otelJsonStr: JsonObject) {
            val request = HttpPostRequest(url, LPTraceType.NOT_TRACKING).apply {
                body = OtlpJsonObjectBody(otelJsonStr)
                addHeader("Content-type", "application/json")
                addHeader("Accept", "application/json")
                // Both outcomes are only logged, so export's caller never learns whether delivery
                // worked.
                callback = object : ICallback<String, Exception> {
                    override fun onSuccess(result: String) {
                        LPLog.d(TAG, "onSuccess")
                    }

                    override fun onError(exception: Exception) {
                        LPLog.d(TAG, "onError")
                    }
                }
            }
            LPLog.d(TAG, "Otel sendPostRequest: url : ${request.completeUrl}")
            // connectionTO is set after apply but before submit, so the request already carries
            // 30000 when HttpHandler receives it.
            request.connectionTO = 30000
            HttpHandler.submit(request)
        }
    }
