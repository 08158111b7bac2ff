package com.meldalio.tworld.twcoreinterface.data

import java.io.IOException

sealed interface DataResult<out T> {
    /**
     * data is Any? rather than T, so readers must cast it themselves.
     */
    data class Success<T>(val data: Any?, val fromCache: Boolean = false) : DataResult<T>
    sealed interface Error : DataResult<Nothing> {
        data class ServerError(val data: ErrorResponse?) : Error
        data class NetworkError(val exception: IOException) : Error
        data class GeneralError(val throwable: Throwable?) : Error
    }
}
