/*
 * Sealed API call outcome with two success and two failure shapes; Error and AutoLogout may keep
 * OkHttp response headers.
 */
package com.valsaro.tmtcore.util

import com.valsaro.tmtcore.models.APIError
import okhttp3.Headers

/**
 * @description Wrapper class used to handle api call response
 */
sealed class ResultWrapper<out T> {
    data class CustomSuccess<out T>(val value: T? = null, val code: Int) : ResultWrapper<T>()
    data class Success<out T>(val value: T, val headers: Headers? = null) : ResultWrapper<T>()
    /**
     * Typing the failures as ResultWrapper<Nothing> lets them stand for any ResultWrapper<T>.
     */
    data class Error(val error: APIError?, val headers: Headers? = null) : ResultWrapper<Nothing>()
    data class AutoLogout(val error: APIError?, val headers: Headers? = null) : ResultWrapper<Nothing>()
}
