/*
 * A parameterless callback that sends DismissTimePicker to handleAction each time it is invoked.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

private class DismissTimePickerAction(private val handleAction: (TaskEvents) -> Unit) :
    () -> Unit {
    override fun invoke() = handleAction(TaskEvents.DismissTimePicker)
}
