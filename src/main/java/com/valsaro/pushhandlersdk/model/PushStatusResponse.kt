package com.valsaro.pushhandlersdk.model

import androidx.annotation.Keep

/**
 * The push update answer's "result" object; both stay null when the answer has none.
 */
@Keep
class PushStatusResponse {
    var status: String? = null
    var requestId: String? = null

    override fun toString(): String {
        return "PushStatusResponse(status=$status, requestId=$requestId)"
    }
}
