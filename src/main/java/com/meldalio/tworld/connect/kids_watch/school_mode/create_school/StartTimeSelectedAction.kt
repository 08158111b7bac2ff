/*
 * Converts the picked hour and minute into an HH:mm:ss string and sends it in an
 * OnStartTimeSelected event.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils

internal class StartTimeSelectedAction(
    private val handleAction: (ScheduleSchoolEvents) -> Unit
) : (Int, Int, Boolean) -> Unit {
    override fun invoke(hour: Int, minute: Int, qualifier: Boolean) {
        // The input is built without zero padding, for example hour 9 and minute 5 give 9:5,
        // before being reformatted to HH:mm:ss.
        val selectedTimeString = DateTimeUtils
            .convertDateTime(
                inputDateTime = "$hour:$minute",
                inputFormat = "HH:mm",
                outputFormat = "HH:mm:ss"
            )
        handleAction(ScheduleSchoolEvents.OnStartTimeSelected(selectedTimeString))
    }
}
