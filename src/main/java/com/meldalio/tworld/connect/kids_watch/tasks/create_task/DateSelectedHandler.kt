/*
 * Turns a picked date string into an OnDateSelected event and hands it to the injected
 * handleAction callback.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

private class DateSelectedHandler(
    private val handleAction: (TaskEvents) -> Unit,
) : (String) -> Unit {

    override fun invoke(dateString: String) =
        handleAction(
            TaskEvents.OnDateSelected(dateString)
        )
}
