package com.valsaro.pushhandlersdk.model

import androidx.annotation.Keep

/**
 * The PIN validation answer: the HTTP status code and, for a 400, the raw body as the error.
 */
@Keep
class PinResponse {
    var statusCode: Int = 0
    var error: String? = null

    override fun toString(): String {
        return "PinResponse(statusCode=$statusCode, error=$error)"
    }
}
