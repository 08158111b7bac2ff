package com.valsaro.pr.analyticssdk.sdk.activationid

import java.util.UUID

/**
 * The id of the current activation (a cold start or a return to the foreground).
 */
class ActivationId private constructor() {
    @Volatile
    var activationUuid: UUID? = null

    companion object {
        private val instance = ActivationId()

        @JvmStatic
        fun getInstance(): ActivationId = instance
    }
}
