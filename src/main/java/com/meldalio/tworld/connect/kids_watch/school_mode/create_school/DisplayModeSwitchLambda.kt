/*
 * Turns a switch of the time picker's display mode into an analytics event sent through
 * handleAction, with at most one event per switch.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

import androidx.compose.material3.DisplayMode

internal class DisplayModeSwitchLambda(
    private val handleAction: (ScheduleSchoolEvents) -> Unit
) : Function1<DisplayMode, Unit> {
    @Override
    override fun invoke(displayMode: DisplayMode) {
        // Input maps to the keyboard event and Picker maps to the clock event; any other
        // DisplayMode value sends nothing.
        if (displayMode == DisplayMode.Input) {
            handleAction.invoke(
                ScheduleSchoolEvents.OnAnalyticsEvent(
                    "School Switch Timer Keyboard",
                    "Keyboard Timer"
                )
            )
        } else if (displayMode == DisplayMode.Picker) {
            handleAction.invoke(
                ScheduleSchoolEvents.OnAnalyticsEvent(
                    "School Switch Timer Clock",
                    "Clock Timer"
                )
            )
        }
    }
}
