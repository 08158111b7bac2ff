/*
 * Defines the lifecycle hooks that UI trace components receive for activity creation, start,
 * resume, pause, stop, drawing, focus, timing, destruction and state saving, plus app-level start
 * and stop signals. Every method has an empty default body, so an implementer overrides only the
 * events it needs. Most activity hooks also carry an EventTimeMetricCapture so the implementer can
 * timestamp the event, and the created and started hooks also receive a bare long.
 */
package com.instabug.apm.uitrace.activitycallbacks;

import android.app.Activity;
import android.os.Bundle;

import com.instabug.apm.model.EventTimeMetricCapture;

public interface UiTraceActivityCallbacks {
    default void onActivityCreated(Activity activity, Bundle bundle, EventTimeMetricCapture timeProvider, long t) {
    }

    default void onAppStarted() {
    }

    default void onActivityStarted(Activity activity, Bundle bundle, EventTimeMetricCapture timeProvider, long t) {
    }

    default void onAppStopped() {
    }

    default void onActivityResumed(Activity activity, EventTimeMetricCapture timeProvider) {
    }

    default void onActivityPaused(Activity activity, EventTimeMetricCapture timeProvider) {
    }

    default void onActivityStopped(Activity activity, EventTimeMetricCapture timeProvider) {
    }

    default void onActivityPreDraw(Activity activity, EventTimeMetricCapture timeProvider) {
    }

    default void onActivityDrawn(Activity activity, EventTimeMetricCapture timeProvider) {
    }

    default void onActivityPostCreated(Activity activity, Bundle bundle, EventTimeMetricCapture timeProvider) {
    }

    default void onActivityFocused(Activity activity, EventTimeMetricCapture timeProvider) {
    }

    default void onActivityTimed(long activityEndTime, Activity activity, EventTimeMetricCapture timeProvider) {
    }

    default void onActivityFocusChanged(Activity activity, boolean hasFocus) {
    }

    default void onActivityDestroyed(Activity activity) {
    }

    default void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
