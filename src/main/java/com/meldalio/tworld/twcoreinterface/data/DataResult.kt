/*
 * Gives callers one result type: a success carrying data and a cache flag, or one of three error
 * kinds for server, network or other failures.
 */
package com.meldalio.tworld.twcoreinterface.data

import java.io.IOException

sealed interface DataResult<out T> {
    data class Success<T>(val data: T, val fromCache: Boolean = false) : DataResult<T>
    sealed interface Error : DataResult<Nothing> {
        data class ServerError(val data: ErrorResponse?) : Error
        data class NetworkError(val exception: IOException) : Error
        data class GeneralError(val throwable: Throwable?) : Error
    }
}
