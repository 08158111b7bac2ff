/*
 * Receives hour and minute from a time picker and converts them to an HH:mm:ss string. It then
 * routes that string as an end-time or a start-time event, depending on uiState.selectingEndTime.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils

private class TimeSelectedHandler(
    private val uiState: TaskUIState,
    private val handleAction: (TaskEvents) -> Unit,
) : (Int, Int, Boolean) -> Unit {

    override fun invoke(hour: Int, minute: Int, is24Hour: Boolean) {
        // the time after conversion is formatted in 24-hour format
        val pickedTime =
            DateTimeUtils.convertDateTime("$hour:$minute", "HH:mm", "HH:mm:ss")

        // The flag comes from the uiState captured at construction, so a stale instance sends the
        // event to the wrong field.
        if (uiState.selectingEndTime) {
            handleAction(
                TaskEvents.OnEndTimeSelected(
                    pickedTime
                )
            )
        } else {
            handleAction(
                TaskEvents.OnStartTimeSelected(
                    pickedTime
                )
            )
        }
    }
}
