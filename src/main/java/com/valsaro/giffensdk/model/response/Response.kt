/*
 * Wraps an API outcome as a success flag with an optional payload or error details, and turns
 * exceptions into failed responses. The companion factory maps a cancellation to a bare failure
 * and an unknown host to a fixed network message with an empty code. Any other exception goes
 * through error with its message.
 */
package com.valsaro.giffensdk.model.response

import androidx.annotation.Keep
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

@Keep
data class Response<T>(
    val isSuccess: Boolean,
    val responseObject: T? = null,
    val errorInfo: ErrorInfo? = null,
) {
    /**
     * Runs on every construction, including copy() and each factory call.
     */
    init {
        printResponse()
    }

    // Reads the error details and the response object; the values are not used further.
    private fun printResponse() {
        if (errorInfo != null) {
            errorInfo.errorCode
            errorInfo.errorDescription
        }
        responseObject?.toString()
    }

    companion object ErrorResponseFactory {

        fun <T> fromException(e: java.lang.Exception): Response<T> {
            // A cancelled call yields a failure with no errorInfo.
            if (e is CancellationException) {
                return Response(false)
            } else if (e is UnknownHostException) {
                return Response(
                    false,
                    errorInfo = ErrorInfo(
                        errorCode = "",
                        errorDescription = "Network connection error, please try again later."
                    )
                )
            } else {
                // Calling toString() on a nullable message yields the text "null" when the
                // exception has none, so the description is never null here.
                return Response.error("", null, e.message.toString())
            }

        }

        fun <T> error(
            errorCode: String,
            errorKey: String?,
            errorDescription: String?,
        ): Response<T> {
            return Response(isSuccess = false, errorInfo = ErrorInfo(errorCode, errorKey, errorDescription))
        }

    }
}
