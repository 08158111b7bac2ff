/*
 * Turns an HttpRequest into an OkHttp call and sends the outcome back to the request's onSuccess
 * or onFailure. run builds the OkHttp request, checks connectivity and opens a telemetry span.
 * Then, under a lock on OkHttpClientHolder, it makes the shared client's certificate pins match
 * the request's keys and enqueues the call asynchronously. submit and submitWithDelay wrap run in
 * a Runnable for the thread pool or for a scheduled executor created on first use. The per-request
 * timeout travels as a header that TimeoutInterceptor reads and strips.
 */
package com.evdedex.infra.network.http

import android.text.TextUtils

import com.evdedex.infra.InternetConnectionService
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.HttpHandler.HttpRequestBuilder.asRequestBody
import com.evdedex.infra.network.http.client.OkHttpClientHolder
import com.evdedex.infra.network.http.client.TimeoutInterceptor
import com.evdedex.infra.network.http.request.HttpRequest
import com.evdedex.infra.otel.LPTelemetryAttributeKey
import com.evdedex.infra.otel.LPTelemetryManager
import com.evdedex.infra.otel.models.OtlpAttribute
import com.evdedex.infra.otel.models.OtlpValueData
import com.evdedex.infra.utils.ThreadPoolExecutor

import java.io.IOException
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.CertificatePinner
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

object HttpHandler {

    @JvmStatic
    fun run(httpRequest: HttpRequest) {
        val request = with(Request.Builder()) {
            url(httpRequest.url)
            // Any other method adds nothing here, so the builder keeps OkHttp's default GET.
            when (httpRequest.method) {
                HttpRequest.Method.GET -> get()
                HttpRequest.Method.HEAD -> head()
                HttpRequest.Method.POST -> post(httpRequest.asRequestBody())
                HttpRequest.Method.PUT -> put(httpRequest.asRequestBody())
                else -> {}
            }
            // headers(...) below replaces every header set so far, which is why the timeout header
            // is added only after it.
            val headers = httpRequest.headers
            if (headers.isNotEmpty()) {
                val builder = Headers.Builder()
                headers.forEach { header ->
                    LPLog.verbose(TAG, "header.first ${header.first}")
                    // Pairs with a null name or value are skipped.
                    header.first?.let { name ->
                        header.second?.let { value ->
                            try {
                                builder.add(name, value)
                            } catch (e: IllegalArgumentException){
                                // A value rejected for an unexpected character is retried with
                                // addUnsafeNonAscii; a header rejected for any other reason is
                                // left out.
                                if (e.message?.contains("Unexpected char") == true) {
                                    builder.addUnsafeNonAscii(header.first!!, header.second!!)
                                    LPLog.error(TAG, e.message)
                                }
                            }
                        }
                    }
                }
                headers(builder.build())
            }
            // TimeoutInterceptor reads this value as milliseconds and removes the header before
            // the request goes out.
            addHeader(TimeoutInterceptor.TIMEOUT_HEADER_KEY, httpRequest.timeout.toString())
            build()
        }

        LPLog.debug(TAG, "URL: ${request.url.host}")

        LPLog.info(TAG, "Sending http request: ${request.url} with " + if (httpRequest.pinningKeys.isNullOrEmpty()) "no Pinning Keys" else "Pinning Keys ${LPLog.getLog(TextUtils.join(",", httpRequest.pinningKeys))}")

        // This check runs before the span starts, so an offline request reports failure without
        // opening telemetry.
        if (!InternetConnectionService.isConnected()) {
            LPLog.error(TAG, "No network connection.")
            httpRequest.onFailure(Exception("No network connection."))
            return
        }

        val attributes = mutableListOf(
            OtlpAttribute(LPTelemetryAttributeKey.URL_FULL.value, OtlpValueData.StringValue(httpRequest.url)),
            OtlpAttribute(LPTelemetryAttributeKey.METHOD.value, OtlpValueData.StringValue(httpRequest.method.name))
        )

        val telemetryHttpSpan =  LPTelemetryManager.startSpanWithAttributes(
            httpRequest.telemetryType,
            attributes
        )

        // The span is cancelled on a transport failure but ended for any received response,
        // successful or not.
        val callback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LPLog.processing(TAG, "onFailure ", e)
                telemetryHttpSpan?.cancel()
                httpRequest.onFailure(e)
            }

            override fun onResponse(call: Call, response: Response) {
                LPLog.debug(TAG, "onResponse from URL: ${response.request.url}")
                telemetryHttpSpan?.end()

                try {
                    if (response.isSuccessful) {
                        LPLog.debug(HTTP_REQUEST_TAG, "onSuccess! " + response.code)
                        // With no listener the response is not delivered, and the finally block
                        // closes it.
                        if (httpRequest.listener != null) {
                            httpRequest.onSuccess(response)
                        }
                    } else {
                        LPLog.debug(HTTP_REQUEST_TAG, "onResponseFailure $response")

                        if (httpRequest.listener != null) {
                            // Only codes outside 200..399 are reported as an HttpException
                            val errorCodeForOAuth = response.code.takeUnless { it in 200 until 400 }

                            // For example, a 404 yields HttpException(404, body), while a
                            // non-successful 304 passes null to onFailure.
                            httpRequest.onFailure(errorCodeForOAuth?.let {
                                HttpException(it, response.body?.string())
                            })
                        }
                    }
                } catch (e: IOException) {
                    // Reading the error body can throw, and this sends that error down the same
                    // failure path.
                    httpRequest.onFailure(e)
                } finally {
                    // Release the body unless a listener was handed a successful response.
                    if (httpRequest.listener == null || !response.isSuccessful) {
                        response.body?.close()
                    }
                }
            }
        }

        // The lock makes the pin comparison, the client swap and the enqueue one step for
        // concurrent run calls, because client is a shared mutable field.
        synchronized(OkHttpClientHolder::class.java) {

            val pinningKeys = httpRequest.pinningKeys!!

            var builder = CertificatePinner.Builder()
            pinningKeys.forEach { key ->

                val parts = key.split(";")

                // A key must have the form pattern;pin. For example, "a;b" adds pin b for pattern
                // a, while a key with no semicolon or with two is ignored.
                if (parts.size == 2) {
                    builder = builder.add(parts[0], parts[1])
                }
            }

            val newCertificatePinner = builder.build()

            // Comparing the pin lists lets requests with unchanged keys keep using the current
            // client.
            if (OkHttpClientHolder.client.certificatePinner.pins == newCertificatePinner.pins) {
                LPLog.info("OkHttpClientHolder", "Pinning keys are the same. Skipping building new client.")
            } else {
                // Rebuild the client only when the pins changed
                OkHttpClientHolder.client = OkHttpClientHolder.client.newBuilder().certificatePinner(newCertificatePinner).build()
            }

            // The call uses the client as it stands after any swap, so its pins match this
            // request's keys.
            OkHttpClientHolder.client.newCall(request).enqueue(callback)
        }
    }

    @JvmStatic
    fun submit(httpRequest: HttpRequest) {
        submitWithDelay(httpRequest, 0)
    }

    @JvmStatic
    fun submitWithDelay(httpRequest: HttpRequest, delayMs: Long) {
        val lpRunnable = Runnable { run(httpRequest) }
        // A zero delay goes to the general pool; any other delay uses a single-thread scheduled
        // executor.
        if (delayMs == 0L) {
            ThreadPoolExecutor.run(lpRunnable)
        }else {
            // The lock on HttpHandler makes concurrent callers create the scheduled executor only
            // once, and later calls reuse it.
            synchronized(this) {
                if (ThreadPoolExecutor.scheduledExecutor == null) {
                    ThreadPoolExecutor.scheduledExecutor = ScheduledThreadPoolExecutor(1).apply {
                        setKeepAliveTime(60L, TimeUnit.SECONDS)
                    }
                }
            }
            ThreadPoolExecutor.scheduledExecutor!!.schedule(lpRunnable, delayMs, TimeUnit.MILLISECONDS)
        }
    }

    object HttpRequestBuilder {

        /**
         * A null body becomes an empty body with no media type. Otherwise isString decides whether
         * the payload is read as a String or a ByteArray, and a contentType that cannot be parsed
         * gives a null media type.
         */
        @JvmStatic
        fun HttpRequest.asRequestBody(): RequestBody =
            if (body != null) {
                with(body) {
                    val mediaType = this!!.contentType?.toMediaTypeOrNull()
                    if (isString) {
                        (this.get() as String).toRequestBody(mediaType)
                    } else {
                        (this.get() as ByteArray).toRequestBody(mediaType)
                    }
                }
            } else {
                ByteArray(0).toRequestBody()
            }
    }

    private const val TAG = "HttpHandler"
    private const val HTTP_REQUEST_TAG = "HttpRequest"
}
