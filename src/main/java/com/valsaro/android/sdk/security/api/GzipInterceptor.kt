/*
 * OkHttp interceptor that gzips outgoing request bodies and sets fixed headers, including a
 * User-Agent built from the constructor fields. Requests with no body, or with a Content-Encoding
 * already set, pass through unchanged, so no body is compressed twice. gzip() streams the body
 * through a GzipSink of unknown length, and requestBodyWithContentLength then writes that stream
 * into memory once, so the body that is sent has an exact size.
 */
package com.valsaro.android.sdk.security.api

import com.valsaro.android.sdk.security.utils.Utility
import com.valsaro.android.sdk.security.utils.UtilityInterface
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

class GzipInterceptor(
    val applicationCategory: String, val deviceType: String, val osVersion: String,
    val appName: String, val buildNumber: String, val packageName: String,
    val sdkVersion: String,
    val debugMode:Boolean
) :
    Interceptor {
    val utility: UtilityInterface = Utility
    override fun intercept(chain: Interceptor.Chain): Response {

        val originalRequest = chain.request()
        // for log purpose
        utility.saveCredentials("i", "security_module:/GzipInterceptor",
            "original request body: $originalRequest")
        if (originalRequest.body == null
            || originalRequest.header("Content-Encoding") != null
        ) {
            return chain.proceed(originalRequest)
        }


        // header() replaces any existing value, so Content-Type, Accept and User-Agent set by the
        // caller are overwritten.
        val compressedRequest = originalRequest.newBuilder()
            .header("x-application-category", applicationCategory)
            .header("Content-Type", "application/json")
            .header("Accept", "*/*")
            .header("Content-Encoding", "gzip")
            .header("User-Agent",utility.buildRequestString(
                 deviceType, osVersion, sdkVersion, appName, buildNumber,packageName,debugMode))
            .method(
                originalRequest.method,
                requestBodyWithContentLength(originalRequest.body!!.gzip())
            )
            .build()

        // for log purpose
        utility.saveCredentials("i", "security_module:/GzipInterceptor",
            "compress request body: ${compressedRequest}, ${originalRequest.body!!.gzip()}")

        return chain.proceed(compressedRequest)
    }

    private fun RequestBody.gzip(): RequestBody {
        // Captures the receiver, since inside the anonymous RequestBody below, this refers to the
        // new object.
        val body = this

        return object : RequestBody() {
            override fun contentType() = body.contentType()

            /**
             * -1 means the length is unknown, because the compressed size is only known after
             * writing.
             */
            override fun contentLength() = -1L

            override fun writeTo(sink: BufferedSink) {
                val gzipSink = GzipSink(sink).buffer()
                body.writeTo(gzipSink)
                // Closing flushes the gzip trailer; without it the compressed output would be cut
                // short.
                gzipSink.close()
            }
        }
    }

    // Buffers the body up front so the request carries a known content length
    private fun requestBodyWithContentLength(requestBody: RequestBody): RequestBody {
        val buffer = Buffer()
        requestBody.writeTo(buffer)

        return object : RequestBody() {
            override fun contentType() = requestBody.contentType()

            override fun contentLength() = buffer.size

            override fun writeTo(sink: BufferedSink) {
                // snapshot copies the bytes without consuming the buffer, so the body can be
                // written again, for example on a retry.
                sink.write(buffer.snapshot())
            }
        }
    }
}
