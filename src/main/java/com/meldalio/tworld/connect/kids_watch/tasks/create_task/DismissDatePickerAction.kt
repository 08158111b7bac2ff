/*
 * A parameterless callback that sends DismissDatePicker to handleAction each time it is invoked.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

private class DismissDatePickerAction(
    private val handleAction: (TaskEvents) -> Unit
) : () -> Unit {
    override fun invoke() = handleAction(TaskEvents.DismissDatePicker)
}
