/*
 * Builds the parameters that end an activity's UI trace, and writes info log lines when such a
 * trace starts and ends.
 */
package com.instabug.apm.uitrace.util

import android.app.Activity
import com.instabug.apm.cache.model.CachedUiTrace
import com.instabug.apm.logger.internal.InternalLogger
import com.instabug.apm.uitrace.model.UiTraceEndParams
import com.instabug.apm.util.device.DeviceStateProvider
import com.instabug.apm.util.getScreenName
import java.util.concurrent.TimeUnit

/**
 * Captures four values in order: the activity's simple class name, the screen name derived from
 * its class, its current orientation from the provider, and the end time the caller passes in.
 */
internal fun Activity.createUiTrace(
    deviceStateProvider: DeviceStateProvider,
    now: Long,
): UiTraceEndParams {
    val activityClass = this::class.java
    return UiTraceEndParams(
        getActivityName(),
        activityClass.getScreenName(),
        deviceStateProvider.getOrientation(this),
        now
    )
}

internal fun InternalLogger.logUiTraceStart(traceName: String?) {
    logInfo("Started Auto UI Trace for screen with name \"$traceName\".")
}

internal fun InternalLogger.logUiTraceEnd(screenName: String, model: CachedUiTrace) {
    // Model durations are read as microseconds, and toSeconds truncates, so 2,500,000 µs logs as 2
    // seconds; the hang line sums frozen and slow frame time.
    val timeUnit = TimeUnit.MICROSECONDS
    logInfo(
        """
        Ended Auto UI Trace for screen with name "$screenName".
        Total duration: ${timeUnit.toSeconds(model.duration)} seconds
        Total hang duration: ${timeUnit.toMillis(model.frozenFramesDuration + model.slowFramesDuration)} ms
        """.trimIndent()
    )
}
