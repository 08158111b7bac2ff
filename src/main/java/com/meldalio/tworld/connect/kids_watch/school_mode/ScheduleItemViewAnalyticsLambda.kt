/*
 * Handles a schedule row's switch toggle by sending two events in order: first an
 * UpdateSilentSchedule carrying the row index, the new state and the item, then an analytics event
 * that describes the toggle.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.scheduledschoolmode.SilentScheduleResponse

internal class ScheduleItemViewAnalyticsLambda (private val handleAction: Function1<SchoolModeEvent, Unit>, private val index: Int, private val scheduleItem: SilentScheduleResponse) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        val value: String
        handleAction(SchoolModeEvent.UpdateSilentSchedule(this.index, checked, this.scheduleItem))
        if (checked) {
            value = "enable"
        } else {
            value = "disable"
        }
        // For example, switching on sends description "enable", and switching off sends "disable".
        handleAction(SchoolModeEvent.OnAnalyticsEvent(eventAction = "Schedule School Mode Activity List", action = "Toggle Click", additionalAttributes = hashMapOf("event_version" to 2, "click_to_action" to "1", "description" to value)))
    }
}
