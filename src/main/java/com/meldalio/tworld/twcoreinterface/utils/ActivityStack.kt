/*
 * Keeps the activities that are alive in a deque, so callers can ask whether none remain; removing
 * an absent activity does nothing.
 */
package com.meldalio.tworld.twcoreinterface.utils

import android.app.Activity
import java.util.ArrayDeque

internal class ActivityStack {
    private val activities: ArrayDeque<Activity> = ArrayDeque<Activity>()
    internal val isEmpty: Boolean
        get() = activities.isEmpty()

    fun push(activity: Activity) {
        activities.push(activity)
    }

    fun remove(activity: Activity) {
        activities.remove(activity)
    }
}
