/*
 * Wraps a Retrofit call so that every outcome, including transport failures and HTTP errors,
 * reaches the caller's onResponse as a successful Response holding a NetworkResult. Only enqueue
 * is supported. Cancel, timeout, request and state checks pass straight to the delegate, and clone
 * copies the delegate while keeping the same error converter. Successful bodies carry a cache
 * lifetime read from Cache-Control, an empty body with content-length 0 becomes CustomSuccess, and
 * error bodies become ApiError whenever they can be parsed.
 */
package com.meldalio.tworld.twcore.network.calladapters

import com.meldalio.tworld.twcoreinterface.data.ErrorResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import java.io.IOException
import java.util.concurrent.TimeoutException
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

internal class NetworkResponseCall<T>(
    private val delegate: Call<T>,
    private val errorConverter: Converter<ResponseBody, ErrorResponse>
) : Call<NetworkResult<T>> {

    override fun clone(): Call<NetworkResult<T>> = NetworkResponseCall(delegate.clone(), errorConverter)
    override fun cancel() = delegate.cancel()

    override fun timeout(): Timeout = delegate.timeout()

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun enqueue(callback: Callback<NetworkResult<T>>) {
        delegate.enqueue(object : Callback<T> {
            override fun onFailure(call: Call<T>, throwable: Throwable) {
                // IO and timeout exceptions count as network problems; any other throwable becomes
                // UnknownError.
                val networkResult = when (throwable) {
                    is IOException -> NetworkResult.NetworkError(throwable)
                    is TimeoutException -> NetworkResult.NetworkError(throwable)
                    else -> NetworkResult.UnknownError(throwable)
                }
                // Failures are also delivered through onResponse, so callers never get onFailure
                // from this call.
                callback.onResponse(this@NetworkResponseCall, Response.success(networkResult))
            }

            override fun onResponse(call: Call<T>, response: Response<T>) {
                val httpCode = response.code()
                val body = response.body()

                val cacheControl = response.headers()["Cache-Control"]

                // OkHttp header lookup ignores case, so this lowercase name still matches
                // Content-Length.
                val contentLength: String? = response.headers()["content-length"]

                val errorBody = response.errorBody()

                if (response.isSuccessful) {
                    body?.let {
                        val maxAgePattern = Regex("max-age=\\d+")
                        val noCachePattern = Regex("no-cache")
                        val noStorePattern = Regex("no-store")
                        val mustRevalidatePattern = Regex("must-revalidate")

                        // max-age is checked first, so "no-cache, max-age=60" gives 60 and
                        // "public, max-age=300" gives 300. no-cache, no-store or must-revalidate
                        // without max-age give 0, and a missing header gives null.
                        val maxAge = when {
                            cacheControl?.contains(maxAgePattern) == true -> {
                                // A digit run too long for a Long makes toLongOrNull return null.
                                maxAgePattern.find(cacheControl)
                                    ?.let { match -> Regex("\\d+").find(match.value) }
                                    ?.value
                                    ?.toLongOrNull()
                            }

                            cacheControl?.contains(noCachePattern) == true -> 0L
                            cacheControl?.contains(noStorePattern) == true -> 0L
                            cacheControl?.contains(mustRevalidatePattern) == true -> 0L
                            else -> null
                        }
                        callback.onResponse(this@NetworkResponseCall, Response.success(NetworkResult.Success(it, maxAge)))
                    } ?: if (contentLength.equals("0", false)) {
                        // Reached when the body is null and content-length is exactly "0". A
                        // missing header compares as false and falls through to the error below.
                        callback.onResponse(
                            this@NetworkResponseCall,
                            Response.success(NetworkResult.CustomSuccess(null, httpCode))
                        )
                    } else {
                        callback.onResponse(
                            this@NetworkResponseCall,
                            Response.success(NetworkResult.UnknownError(Throwable("Response body is null!")))
                        )
                    }
                } else {
                    if (httpCode == 440) {
                        // Session expired: reported as an API error with status "440"
                        callback.onResponse(
                            this@NetworkResponseCall,
                            Response.success(
                                NetworkResult.ApiError(
                                    ErrorResponse(code = "440", message = "Authentication expired")
                                )
                            )
                        )
                    } else {
                        // string() consumes the error body, and a read failure just leaves no
                        // text.
                        val errorText = try {
                            errorBody?.string()
                        } catch (e: IOException) {
                            null
                        }
                        val errorResponse = try {
                            // The body was already read, so a fresh one is built from the text
                            // with the original content type. Any converter exception falls back
                            // to null.
                            errorText?.let { errorConverter.convert(ResponseBody.create(errorBody?.contentType(), it)) }
                        } catch (e: Exception) {
                            null
                        }
                        if (errorResponse != null) {
                            callback.onResponse(this@NetworkResponseCall, Response.success(NetworkResult.ApiError(errorResponse)))
                        } else {
                            // The fallback message is the reason phrase, else the raw error text,
                            // else for example "HTTP Status: 503".
                            val message = response.message().ifBlank { errorText ?: "" }
                            val msg = if (message.isBlank()) "HTTP Status: ${response.code()}" else message
                            callback.onResponse(
                                this@NetworkResponseCall,
                                Response.success(NetworkResult.UnknownError(Throwable(msg)))
                            )
                        }
                    }
                }
            }
        })
    }

    override fun isExecuted(): Boolean = delegate.isExecuted

    /**
     * Synchronous use is rejected, so callers must go through enqueue.
     */
    override fun execute(): Response<NetworkResult<T>> {
        throw UnsupportedOperationException("NetworkResponseCall doesn't support execute!")
    }

    override fun request(): Request = delegate.request()

}
