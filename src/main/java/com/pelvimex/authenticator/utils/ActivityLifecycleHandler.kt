/*
 * Keeps the most recently resumed activity in currentActivity by registering itself for the
 * application's activity lifecycle callbacks as soon as it is constructed.
 */
package com.pelvimex.authenticator.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityLifecycleHandler(application: Application) :
  Application.ActivityLifecycleCallbacks {
  var currentActivity: Activity? = null

  init {
    application.registerActivityLifecycleCallbacks(this)
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
  }
  override fun onActivityDestroyed(activity: Activity) {}
  override fun onActivityPaused(activity: Activity) {}

  override fun onActivityResumed(activity: Activity) {
    // Only resume writes the field, and no other callback clears it, so it keeps that activity
    // until another one resumes.
    currentActivity = activity
  }
  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
  override fun onActivityStarted(activity: Activity) {}
  override fun onActivityStopped(activity: Activity) {}
}
