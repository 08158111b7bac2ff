/*
 * Retries router API calls whose Retrofit method carries @Polled. intercept starts
 * proceedWithRetry at attempt 0 with no transaction id. After each response the annotation is
 * checked. On a 202 or 422, retryAfterDelay closes the body, blocks the thread and calls
 * proceedWithRetry again with attempt + 1. Each retry is a nested call. The last response is
 * returned once the count is reached or a different status arrives.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.data.api

import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.twcoreinterface.network.Polled
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation
import javax.inject.Inject
import timber.log.Timber

class RGMRetryInterceptor @Inject constructor(
    mCmsRepository: ICmsRepository
) : Interceptor {

    /**
     * This limit applies only to the 422 path and is read once, at construction, from CMS config.
     * A null anywhere along the config chain gives 3, which means up to four calls.
     */
    private val maxRetries: Int = mCmsRepository.getConfig()?.modules?.hsi?.rgmRequests?.getRequestRetryCount ?: 3
    /**
     * Fixed wait for 422 retries; 202 retries use the server's x-retry-interval instead.
     */
    private val retryIntervalSeconds = 10

    override fun intercept(chain: Interceptor.Chain): Response {
        return proceedWithRetry(chain = chain, attempt = 0, transactionId = "")
    }

    private fun proceedWithRetry(
        chain: Interceptor.Chain,
        attempt: Int,
        transactionId: String,
    ): Response {
        Timber.tag("RGMPolling").d("Process entry with attempt - $attempt")
        try {
            var newRequest: Request? = null
            val originalRequest = chain.request()
            // The id is non-empty only after a 202. header() replaces any x-transaction-id the
            // caller already set.
            if (transactionId.isNotEmpty()) {
                newRequest = originalRequest
                    .newBuilder()
                    .header(
                        name = "x-transaction-id",
                        value = transactionId
                    ).build()
            }

            val response =
                if (newRequest != null) {
                    // Second API call with same transaction-id
                    Timber.tag("RGMPolling").d("Headers - ${newRequest.headers.names()}")
                    chain.proceed(newRequest)
                } else {
                    // First API call - without transaction-id
                    chain.proceed(originalRequest)
                }

            // Retrofit tags each request with an Invocation naming the interface method, so the
            // annotation decides whether polling applies; a request without that tag counts as not
            // polled. The check comes after the call, so requests that are not polled still go out
            // once.
            val isPollingEnabled =
                chain.request()
                    .tag(Invocation::class.java)
                    ?.method()
                    ?.annotations
                    ?.any { it.annotationClass == Polled::class } ?: false

            if (!isPollingEnabled) {
                Timber.tag("RGMPolling").d("RGM Polling disabled")
                return response
            }

            // Example: x-retry-count 3 and x-retry-interval 5 give retries at attempts 0, 1 and 2,
            // so up to four calls with 5 s waits between them, and the fourth 202 is returned. The
            // count and interval are read again from every 202.
            if (response.code == 202) {
                // 202: retry with the transaction id, count and interval sent by the server

                var retryCount: Int
                var retryInterval: Int

                try {
                    // Missing headers default to "0". A non-numeric value sets both to 0 through
                    // the catch, so the 202 is returned without a retry.
                    retryCount = response.header(name = "x-retry-count", defaultValue = "0")?.toInt() ?: 0
                    retryInterval = response.header(name = "x-retry-interval", defaultValue = "0")?.toInt() ?: 0
                } catch (e: NumberFormatException) {
                    retryCount = 0
                    retryInterval = 0
                }

                // If a 202 lacks this header, the retry sends the original request.
                val transactionId: String? = response.header(name = "x-transaction-id")

                if (attempt < retryCount) {
                    Timber.tag("RGMPolling").d(
                        "RGM POST Polling retrying with attempt - $attempt " +
                                "and url ${response.request.url} - transactionId - $transactionId - retryCount - $retryCount - retryInterval - $retryInterval"
                    )
                    return retryAfterDelay(
                        response = response,
                        chain = chain,
                        attempt = attempt,
                        transactionId = transactionId ?: "",
                        delaySeconds = retryInterval
                    )
                }
            } else if (response.code == 422) {
                // if server returns a 422 UNPROCESSABLE_ENTITY, RETRY
                if (attempt < maxRetries) {
                    Timber.tag("RGMPolling")
                        .d("RGM GET Polling retrying with attempt - $attempt and url ${response.request.url}")
                    // 422 retries drop any transaction id, so the original request is sent again.
                    return retryAfterDelay(
                        response = response,
                        chain = chain,
                        attempt = attempt,
                        transactionId = "",
                        delaySeconds = retryIntervalSeconds
                    )
                }
            }
            Timber.tag("RGMPolling").d("RGM Polling exit successfully")
            // Reached for other status codes and when retries run out; in that case the last 202
            // or 422 response is returned as is.
            return response
        } catch (e: Exception) {
            Timber.tag("RGMPolling").d("RGM Polling exception - ${e.localizedMessage}")
            // Failures from proceed or from the sleep are logged and rethrown unchanged.
            throw e
        }
    }

    private fun retryAfterDelay(
        response: Response,
        chain: Interceptor.Chain,
        attempt: Int,
        transactionId: String,
        delaySeconds: Int
    ): Response {
        // OkHttp refuses a new proceed while the previous response is still open, so the body is
        // closed first.
        response.body?.close()
        // The Long multiply avoids Int overflow. The sleep blocks the thread running the call, for
        // example 10 s for each 422 retry.
        Thread.sleep(delaySeconds * 1000L)
        return proceedWithRetry(
            chain = chain,
            attempt = attempt + 1,
            transactionId = transactionId
        )
    }
}
