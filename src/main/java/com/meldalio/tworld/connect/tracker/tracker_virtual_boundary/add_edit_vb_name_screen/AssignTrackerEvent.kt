/*
 * Events for the assign-tracker view model: a back press carrying the activity to act on, and an
 * analytics event whose fields all default to null.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import androidx.activity.ComponentActivity

sealed class AssignTrackerEvent {
    class OnBackPressed(val activity: ComponentActivity) : AssignTrackerEvent()
    data class OnAnalyticsEvent(
        val eventCategory: String? = null,
        val eventAction: String? = null,
        val action: String? = null,
        val label: String? = null,
        val screenName: String? = null,
    ) : AssignTrackerEvent()
}
