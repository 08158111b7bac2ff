/*
 * Converts a selected tab index into a schedule type change, followed by an analytics event that
 * describes the choice.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

internal class ScheduleTypeChangedLambda(
    private val handleAction: (ScheduleSchoolEvents) -> Unit
) : Function1<Int, Unit> {
    @Override
    override fun invoke(index: Int) {
        // Only index 0 means REPEAT; every other index, such as 1 or -1, falls to ONE_TIME with
        // its matching tracking action and label.
        val (type, trackingAction, eventCtaParam) = if (index == 0) {
            Triple(ScheduleSchoolType.REPEAT, "Repeat Scheduling School Mode", "Repeat")
        } else {
            Triple(ScheduleSchoolType.ONE_TIME, "One-Time Scheduling School Mode", "One-time")
        }

        // The type change is sent before the analytics event, with the constant click_to_action
        // attribute of "1".
        handleAction.invoke(ScheduleSchoolEvents.OnScheduleTypeChanged(type))
        handleAction.invoke(
            ScheduleSchoolEvents.OnAnalyticsEvent(
                eventCategory = "School Mode",
                eventAction = trackingAction,
                action = "Button Click",
                label = eventCtaParam,
                screenName = "Schedule School Mode",
                additionalAttributes = mapOf(
                    "click_to_action" to  "1"
                )
            )
        )

    }
}
