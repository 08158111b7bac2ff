// Stand-in for the messaging SDK's (com.evdedex) engagement callback, which no registry serves: a = error,
// b = response, d = error of the engagement request.
package com.evdedex.monitoring.sdk.callbacks

import com.evdedex.monitoring.sdk.responses.LPEngagementResponse

interface EngagementCallback {
    fun a(errorType: MonitoringErrorType, exception: Exception?)

    fun b(lpEngagementResponse: LPEngagementResponse?)

    fun d(errorType: MonitoringErrorType?, exception: java.lang.Exception?)
}
