/*
 * A parameterless callback that builds a fresh OnSelectStartTimeClicked event on each call and
 * passes it to handleAction.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

private class SelectStartTimeAction(
    private val handleAction: (TaskEvents) -> Unit,
) : () -> Unit {
    override fun invoke() =
        handleAction(TaskEvents.OnSelectStartTimeClicked())
}
