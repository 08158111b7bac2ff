/*
 * Records an analytics event for each HTTP response that passes through. A 2xx response is logged
 * as a success, a 304 passes through untracked, and any other status has its body parsed as
 * ErrorResponse so its code, source and message go into an error event. The body is read from a
 * clone of the buffered source, so the response handed back still carries its full body for later
 * readers. An IllegalStateException from the chain or from tracking is logged and rethrown as
 * ConnectivityInterceptor.NoConnectivityException.
 */
package com.meldalio.tworld.twcore.network.interceptors

import com.google.gson.Gson
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.ErrorResponse
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import okio.GzipSource
import timber.log.Timber

class APIErrorInterceptor(private val analyticsHelper: IAnalyticsHelper) : Interceptor {


    /**
     * Drops the first three parts of the split path and replaces each lowercase UUID part with
     * {id}, so events from the same endpoint group together. For example
     * "/v1/users/0f1e2d3c-aaaa-bbbb-cccc-0123456789ab/orders" splits into "", "v1", "users", the
     * UUID and "orders", and yields "{id}/orders".
     */
    private fun getEndPoint(url: String): String {
        val urlPath = url.split("/")
        // Fewer than three parts, as in "" or "/a", return the input unchanged; exactly three, as
        // in "/a/b", yield an empty string.
        if (urlPath.size < 3) {
            return url
        }
        val subList = urlPath.subList(3, urlPath.size)
        return subList.joinToString("/") { endPoint ->
            val regex = "[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"
            if (endPoint.matches(Regex(regex))) {
                endPoint.replaceRange(0, endPoint.length, "{id}")
            } else {
                endPoint
            }
        }
    }

    private fun trackApiError(
        response: Response,
        action: String?,
        label: String?,
        description: String?,
        request: Request
    ) {
        // action, label and description receive the parsed error code, error source and message
        // from intercept, and both code props hold the HTTP status.
        analyticsHelper.trackEvent(
            category = "Debug Attribute",
            action = "API Error",
            name = "Error",
            props = mapOf(
                "action" to action,
                "label" to label,
                "description" to description,
                "error_code" to response.code,
                "error_response_code" to response.code,
                "api_id" to response.headers["activity-id"],
                "end_point" to getEndPoint(request.url.toUri().path)
            )
        )
    }

    private fun trackApiSuccess(request: Request, response: Response) {
        analyticsHelper.trackEvent(
            category = "Debug Attribute",
            action = "API Success",
            name = "API Success",
            props = mapOf(
                "http_status_code" to response.code,
                "api_id" to response.headers["activity-id"],
                "end_point" to getEndPoint(request.url.toUri().path)
            )
        )
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            val request = chain.request()
            val response = chain.proceed(request)
            // isSuccessful covers only 200 to 299, so a 304 Not Modified is returned without an
            // event of either kind.
            if (response.isSuccessful || response.code == 304) {
                if (response.isSuccessful) {
                    trackApiSuccess(request, response)
                }
                return response
            } else {
                var errorCode: String? = null
                var errorSource: String? = null
                var errorMessage: String? = null
                response.body?.let { responseBody ->
                    val charset: Charset =
                        responseBody.contentType()?.charset(StandardCharsets.UTF_8)
                            ?: StandardCharsets.UTF_8
                    val source = responseBody.source()
                    // Pulls the whole body into the source's buffer; the reads below work on
                    // clones, so that buffer stays intact for the caller.
                    source.request(Long.MAX_VALUE)
                    val buffer = source.buffer
                    // A gzip body is inflated from a clone into a separate buffer and then decoded
                    // with the charset from Content-Type, or UTF-8 if none is given.
                    if ("gzip".equals(response.headers["Content-Encoding"], true)) {
                        val gzippedResponseBody = buffer.clone()
                        val responseString: String
                        GzipSource(gzippedResponseBody).use {
                            val outputBuffer = Buffer()
                            outputBuffer.writeAll(it)
                            responseString = outputBuffer.clone().readString(charset)
                        }
                        try {
                            val errorResponse = Gson().fromJson(
                                responseString,
                                ErrorResponse::class.java
                            )
                            errorCode = errorResponse.code
                            errorSource = errorResponse.errorSource
                            errorMessage = errorResponse.platformErrorMessage
                            // If the body parses but has no platformErrorMessage, the raw body
                            // text becomes the message.
                            if (errorMessage.isNullOrEmpty()) {
                                errorMessage = responseString
                            }
                        } catch (e: Exception) {
                            // On a parse failure the gzip path reports no message, while the plain
                            // path reports the raw body text.
                            errorMessage = null
                            e.printStackTrace()
                        }
                    } else {
                        val responseString = buffer.clone().readString(charset)
                        try {
                            // Gson returns null for an empty string, so the field reads below
                            // throw on an empty body, and that case ends in the catch.
                            val errorResponse = Gson().fromJson(
                                responseString,
                                ErrorResponse::class.java
                            )
                            errorCode = errorResponse.code
                            errorSource = errorResponse.errorSource
                            errorMessage = errorResponse.platformErrorMessage
                            if (errorMessage.isNullOrEmpty()) {
                                errorMessage = responseString
                            }
                        } catch (e: Exception) {
                            errorMessage = responseString
                            e.printStackTrace()
                        }
                    }
                }
                // When the response has no body, all three values are still null here.
                trackApiError(response, errorCode, errorSource, errorMessage, request)
                response
            }
        } catch (e: IllegalStateException) {

            // Callers get NoConnectivityException in place of a response whenever an
            // IllegalStateException reaches this point.
            Timber.e(e)
            throw ConnectivityInterceptor.NoConnectivityException()
        }
    }
}
