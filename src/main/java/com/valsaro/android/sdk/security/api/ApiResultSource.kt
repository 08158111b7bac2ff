/*
 * Base for data sources that run a Retrofit call and turn every outcome, including a thrown
 * exception, into an ApiResult instead of throwing.
 */
package com.valsaro.android.sdk.security.api

import retrofit2.Response

abstract class ApiResultSource {
    suspend fun <T> getResult(function: suspend () -> Response<T>): ApiResult<T> {
        return try {
            val response = function.invoke()
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    ApiResult(ApiResult.Status.SUCCESS, body, null, null)
                } else {
                    error(response.code(), " ${response.code()} ${response.message()}")
                }
            } else {
                // For example, a 404 with status text Not Found gives the message "Network call
                // has failed for a following reason:  404 Not Found", with two spaces.
                error(response.code(), " ${response.code()} ${response.message()}")
            }
        } catch (e: Exception) {
            // An exception has no HTTP status, so responseCode 0 marks it; the message falls back
            // to toString when the exception has none.
            error(0, e.message ?: e.toString())
        }
    }

    fun <T> error(responseCode: Int, msg: String): ApiResult<T> {
        return ApiResult(
            ApiResult.Status.ERROR,
            null,
            "Network call has failed for a following reason: $msg",
            responseCode
        )
    }
}
