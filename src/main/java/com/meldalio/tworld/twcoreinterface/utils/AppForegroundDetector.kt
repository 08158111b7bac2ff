/*
 * Turns activity lifecycle callbacks into app-wide modes published on modeSubject. Creation and
 * destruction keep an activity stack, and destroying the last activity emits CLOSED. A count of
 * started activities emits FOREGROUND when it goes from 0 to 1 and BACKGROUND when it drops back
 * to 0. Events reach only subscribers present when they are emitted.
 */
package com.meldalio.tworld.twcoreinterface.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppForegroundDetector @Inject constructor() : Application.ActivityLifecycleCallbacks {
    private val activityStack = ActivityStack()
    private var startedActivityCount = 0
    val modeSubject: PublishSubject<Mode> = PublishSubject.create()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityStack.push(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityStack.remove(activity)
        if (activityStack.isEmpty) {
            modeSubject.onNext(Mode.CLOSED)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // Example: A starts (count 1, FOREGROUND), B starts (2), A stops (1); nothing more is
        // emitted until B stops.
        startedActivityCount++
        if (startedActivityCount == 1) {
            modeSubject.onNext(Mode.FOREGROUND)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivityCount--
        if (startedActivityCount == 0) {
            modeSubject.onNext(Mode.BACKGROUND)
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }
}
