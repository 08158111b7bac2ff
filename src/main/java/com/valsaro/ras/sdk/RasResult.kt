/*
 * Base result type, extending Event, that carries optional callback data, an HTTP code that stays
 * -1 until set, and a list of session actions.
 */
package com.valsaro.ras.sdk

import androidx.annotation.Keep
import com.valsaro.commonssdk.Event
import com.valsaro.ras.sdk.models.SprintUserCallBackData
import com.valsaro.remreporting.SessionActionData

@Keep
open class RasResult() : Event() {

    var sprintUserCallBackData: SprintUserCallBackData? = null
    var httpResponseCode: Int = -1

    private var sessionActions: MutableList<SessionActionData>? = mutableListOf()

    /**
     * Each call adds to the earlier actions rather than replacing them; an empty list adds
     * nothing.
     */
    fun addSessionActions(newActions: List<SessionActionData>) {
        if (sessionActions == null) {
            sessionActions = mutableListOf()
        }
        sessionActions?.plusAssign(newActions)
    }

    fun sessionActions(): List<SessionActionData>? = sessionActions
}
