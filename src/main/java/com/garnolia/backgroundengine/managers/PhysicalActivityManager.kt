/*
 * Helps set up activity-transition monitoring and label detected activities: one method adds
 * paired enter and exit transitions for an activity type to a caller's list, and the other turns
 * an activity type integer into a readable name.
 */
package com.garnolia.backgroundengine.managers

import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.gms.location.ActivityTransition
import java.util.ArrayList

@StabilityInferred(parameters = 0)
object PhysicalActivityManager {

    /**
     * Appends two entries per call, enter first and then exit, so calling it for three types
     * yields six transitions; duplicate types are not checked.
     */
    fun addActivityTransitions(activityType: Int, transitions: ArrayList<ActivityTransition>) {
        transitions.add(
            ActivityTransition.Builder()
                .setActivityType(activityType)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build()
        )

        transitions.add(
            ActivityTransition.Builder()
                .setActivityType(activityType)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                .build()
        )
    }

    /**
     * Any type not listed below, such as 4 or 6, yields Unknown.
     */
    fun getActivityName(activityType: Int): String {
        return when (activityType) {
            5 -> "Tilting"
            0 -> "In Vehicle"
            1 -> "On Bicycle"
            2 -> "On Foot"
            7 -> "Walking"
            8 -> "Running"
            3 -> "Still"
            else -> "Unknown"
        }
    }
}
