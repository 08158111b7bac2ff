/*
 * Reacts to an activity being drawn by queueing a ScreenLoadingPauseTask on its executor. It keeps
 * one pending trace and its start timestamp, and hands both to the UI trace cache when finishTrace
 * runs.
 */
package com.instabug.apm.screenloading.handler

import android.app.Activity
import com.instabug.apm.cache.handler.uitrace.UiTraceCacheHandler
import com.instabug.apm.cache.model.TraceModel
import com.instabug.apm.configuration.ApmConfigurationProvider
import com.instabug.apm.configuration.ConfigurationProvider
import com.instabug.apm.logger.internal.InternalLogger
import com.instabug.apm.model.EventTimeMetricCapture
import com.instabug.apm.uitrace.activitycallbacks.UiTraceActivityCallbacks
import java.util.concurrent.Executor

internal class ScreenLoadingHandler(
    configProvider: ApmConfigurationProvider,
    private val cacheHandler: UiTraceCacheHandler,
    private val executor: Executor,
    private val logger: InternalLogger,
) : UiTraceActivityCallbacks {

    /**
     * Stores the constructor argument as its ConfigurationProvider supertype, so the class sees
     * only that interface's members.
     */
    private val configProvider: ConfigurationProvider = configProvider

    /**
     * Together with startTimestamp, this is the pending state that finishTrace needs non-null
     * before it persists anything.
     */
    private var currentTrace: TraceModel? = null
    private var startTimestamp: Long? = null

    override fun onActivityDrawn(activity: Activity, capture: EventTimeMetricCapture) {
        // The task runs later on the executor, so the draw callback returns without waiting for
        // it.
        executor.execute(ScreenLoadingPauseTask(this, this))
    }

    // Persists the pending trace if both parts are known; the pending state is cleared either way.
    fun finishTrace() {
        // Reading into locals lets the null checks smart-cast the mutable properties.
        val trace = currentTrace
        val timeStamp = startTimestamp
        if (trace != null && timeStamp != null) {
            cacheHandler.endTrace(trace, timeStamp)
        }
        startTimestamp = null
        currentTrace = null
    }
}
