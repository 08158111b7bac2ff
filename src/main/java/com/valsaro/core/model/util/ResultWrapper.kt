/*
 * Models an outcome as one of four sealed cases; because the error cases extend
 * ResultWrapper<Nothing> and T is declared out, they fit any ResultWrapper<T>.
 */
package com.valsaro.core.model.util

import com.valsaro.core.model.models.APIError
import okhttp3.Headers

sealed class ResultWrapper<out T> {
    data class Success<out T>(public val value: T, val headers: Headers? = null) : ResultWrapper<T>()
    data class AutoLogout(val error: APIError?, val headers: Headers? = null) : ResultWrapper<Nothing>()
    data class Error(val error: APIError?, val headers: Headers? = null) : ResultWrapper<Nothing>()
    data class CustomSuccess<out T>(val value: T? = null, val code: Int) : ResultWrapper<T>()
}
