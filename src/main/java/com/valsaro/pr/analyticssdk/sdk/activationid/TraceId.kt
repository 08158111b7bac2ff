package com.valsaro.pr.analyticssdk.sdk.activationid

import java.util.UUID

/**
 * The id that ties together the events of one app launch.
 */
class TraceId private constructor() {
    @Volatile
    var traceId: UUID? = null

    companion object {
        private val instance = TraceId()

        @JvmStatic
        fun getInstance(): TraceId = instance
    }
}
