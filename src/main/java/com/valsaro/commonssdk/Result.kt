/*
 * Sealed result type passed between tasks: Success or Error with optional data, ExceptionError
 * wrapping an exception, or the Loading marker.
 */
package com.valsaro.commonssdk

import androidx.annotation.Keep
import com.valsaro.exceptionhandlersdk.exception.ASDKException

@Keep
sealed class Result<out R> {
    data class Success<out T>(val data: T?): Result<T>() {
        override fun toString(): String {
            return "Success(data=$data)"
        }
    }
    /**
     * Unlike ExceptionError, an Error holds optional data, not an exception.
     */
    data class Error<out T>(val data: T?): Result<T>(){
        override fun toString(): String {
            return "Error(data=$data)"
        }
    }
    /**
     * Always typed Result<Any>, whatever type the caller expects.
     */
    data class ExceptionError(val exception: Exception): Result<Any>(){
        override fun toString(): String {
            return  "ExceptionError(exception=" + exception + ")"
        }
    }
    object Loading: Result<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error<*> -> "Error $data"
            is ExceptionError -> when (exception) {
                is ASDKException -> "Error[ASDKException=[${exception.getException()}]]"
                else -> "Error[exception=$exception]"
            }
            // Only Loading relies on this base toString, because the data classes above override
            // it.
            Loading -> "Loading"
        }
    }
}
