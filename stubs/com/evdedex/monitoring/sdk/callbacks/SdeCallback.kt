// Stand-in for the messaging SDK's (com.evdedex) callback of a sent engagement event (SDE), which no registry
// serves.
package com.evdedex.monitoring.sdk.callbacks

interface SdeCallback {
    fun onSuccess()

    fun onError(errorType: MonitoringErrorType, exception: Exception?)
}
