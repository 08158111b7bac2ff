/*
 * Receives activity lifecycle callbacks and wraps each one in a task object that it submits to the
 * executor, so no repository work runs inside the callback itself. Each task runs the shared
 * trackability check, then writes timestamps, numbered events or pause and post-run markers to the
 * screen-loading repository. Below Android Q, the resumed callback also posts a block to the front
 * of the main thread queue, and that block queues a post-run task. Any order among the tasks
 * depends on the executor, since each callback only submits its task.
 */
package com.instabug.apm.screenloading.handler

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Handler
import com.instabug.apm.configuration.ConfigurationProvider
import com.instabug.apm.di.ApmProvider
import com.instabug.apm.logger.internal.InternalLogger
import com.instabug.apm.model.EventTimeMetricCapture
import com.instabug.apm.screenloading.repo.ScreenLoadingRepository
import com.instabug.apm.uitrace.activitycallbacks.UiTraceActivityCallbacks
import com.instabug.library._InstabugActivity
import java.util.concurrent.Executor

/**
 * The properties are public because the task classes read the repository and logger through this
 * instance.
 */
class ScreenLoadingCallbackHandler(
    val executor: Executor,
    val mainThreadHandlerProvider: ApmProvider<Handler>,
    val configurationProvider: ConfigurationProvider,
    val nativeScreenLoadingRepo: ScreenLoadingRepository,
    val logger: InternalLogger
) : UiTraceActivityCallbacks {

    companion object {
        /**
         * Returns false for any activity of the internal activity type, and false when screen
         * loading is disabled; both conditions must hold for tracking. The configuration is read
         * at each call, and each task calls this when it runs.
         */
        fun isTrackable(self: ScreenLoadingCallbackHandler, activity: Activity) = activity !is _InstabugActivity && self.configurationProvider.isScreenLoadingEnabled()
    }

    override fun onActivityPreCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
        memoryCapture: EventTimeMetricCapture,
        timestamp: Long
    ) {
        // Each callback passes this and activity twice, so every task checks and records against
        // the same handler and activity.
        executor.execute(OnActivityPreCreatedTask(this, activity, this, activity, timestamp, memoryCapture))
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
        memoryCapture: EventTimeMetricCapture,
        timestamp: Long
    ) {
        executor.execute(OnActivityCreatedTask(this, activity, this, activity, timestamp, memoryCapture))
    }

    override fun onActivityPostCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
        memoryCapture: EventTimeMetricCapture
    ) {
        executor.execute(OnActivityPostCreatedTask(this, activity, this, activity, memoryCapture))
    }

    override fun onActivityPreStarted(activity: Activity, memoryCapture: EventTimeMetricCapture) {
        executor.execute(OnActivityPreStartedTask(this, activity, this, activity, memoryCapture))
    }

    override fun onActivityStarted(activity: Activity, memoryCapture: EventTimeMetricCapture) {
        executor.execute(OnActivityStartedTask(this, activity, this, activity, memoryCapture))
    }

    override fun onActivityPostStarted(activity: Activity, memoryCapture: EventTimeMetricCapture) {
        executor.execute(OnActivityPostStartedTask(this, activity, this, activity, memoryCapture))
    }

    override fun onActivityPreResumed(activity: Activity, memoryCapture: EventTimeMetricCapture) {
        executor.execute(OnActivityPreResumedTask(this, activity, this, activity, memoryCapture))
    }

    override fun onActivityResumed(
        timestamp: Long,
        activity: Activity,
        memoryCapture: EventTimeMetricCapture
    ) {
        // Below Android Q the resumed post-run is recorded from the front of the main thread queue
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // postAtFrontOfQueue puts the block ahead of messages already waiting on the main
            // thread, and the handler provider is invoked on each resume. The block creates a new
            // capture when it runs rather than reusing memoryCapture, then moves the actual work
            // onto the executor.
            mainThreadHandlerProvider.invoke().postAtFrontOfQueue {
                executor.execute(
                    OnActivityResumedPostRunTask(this, activity, this, activity, EventTimeMetricCapture())
                )
            }
        }
        // This line runs on every version. Below Q it comes after the front-of-queue post has been
        // scheduled, but the main-thread block runs later, on its own schedule.
        executor.execute(OnActivityResumedTask(this, activity, this, activity, memoryCapture))
    }

    override fun onActivityPostResumed(activity: Activity, memoryCapture: EventTimeMetricCapture) {
        executor.execute(OnActivityPostResumedTask(this, activity, this, activity, memoryCapture))
    }

    override fun onActivityPaused(activity: Activity, memoryCapture: EventTimeMetricCapture) {
        // The memoryCapture is not passed on, because the paused task only tells the repository
        // which activity paused.
        executor.execute(OnActivityPausedTask(this, activity, this, activity))
    }
}
