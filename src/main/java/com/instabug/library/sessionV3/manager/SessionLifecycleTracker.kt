/*
 * Turns application and activity lifecycle callbacks into session state changes sent to
 * SessionManager, and forwards activity events to the rating dialog detector. The
 * shouldStartSession flag connects the two directions. The first resume emits AppResumed and
 * clears the flag. Any sign that the UI left the screen emits ForegroundChange(false) and sets the
 * flag again, so the next resume starts a session. Activity creation, resume and destruction feed
 * the detector's attach, start-time and end steps.
 */
package com.instabug.library.sessionV3.manager

import android.app.Activity
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.content.res.Configuration
import android.os.Bundle
import com.instabug.library.Instabug
import com.instabug.library.internal.lifecycle.ActivityLifecycleListener
import com.instabug.library.internal.lifecycle.ApplicationLifecycleListener
import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.internal.video.ServiceUtils
import com.instabug.library.model.v3Session.SessionStateChange
import com.instabug.library.sessionV3.di.SessionsServiceLocator

internal object SessionLifecycleTracker :
    ApplicationLifecycleListener,
    ActivityLifecycleListener {

    // a flag to avoid processing the resume event in every activity in the app
    var shouldStartSession = true

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        SessionsServiceLocator.ratingDialogDetector.onDialogAttached(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        if (shouldStartSession) {
            SessionManager.emit(SessionStateChange.AppResumed(), false)
            shouldStartSession = false
        }
        // Every resume reaches the detector, whether or not it was gated, and the detector records
        // a start time only for the rating dialog activity.
        SessionsServiceLocator.ratingDialogDetector.onDialogDismissed(activity::class.simpleName)
    }

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) {
        val lifecycleTracker = CoreServiceLocator.getlifeCycleTracker()
        // Zero resumed activities means no screen of the app is in front. The context must exist
        // and the foreground test must also pass before the background change is emitted.
        if (lifecycleTracker.numberOfResumedActivities == 0) {
            val context = Instabug.getApplicationContext()
            if (context != null && ServiceUtils.isAppOnForeground(context)) {
                SessionManager.emit(SessionStateChange.ForegroundChange(false), false)
                shouldStartSession = true
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) {
        SessionsServiceLocator.ratingDialogDetector.onDialogError(activity::class.simpleName)
        val lifecycleTracker = CoreServiceLocator.getlifeCycleTracker()
        if (lifecycleTracker.numberOfResumedActivities == 0) {
            val context = Instabug.getApplicationContext()
            if (context != null && ServiceUtils.isAppOnForeground(context)) {
                SessionManager.emit(SessionStateChange.ForegroundChange(false), false)
                shouldStartSession = true
            }
        }
    }

    override fun onTrimMemory(i: Int) {
        // Only the UI-hidden trim level counts as leaving the foreground; other levels are
        // ignored.
        if (i == TRIM_MEMORY_UI_HIDDEN) {
            SessionManager.emit(SessionStateChange.ForegroundChange(false), false)
            shouldStartSession = true
        }
    }

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onConfigurationChanged(newConfig: Configuration) = Unit

    override fun onLowMemory() = Unit
}
