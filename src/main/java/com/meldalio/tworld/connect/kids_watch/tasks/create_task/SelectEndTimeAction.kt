/*
 * A parameterless callback that builds a fresh OnSelectEndTimeClicked event on each call and
 * passes it to handleAction.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

private class SelectEndTimeAction(
    private val handleAction: (TaskEvents) -> Unit,
) : () -> Unit {
    override fun invoke() =
        handleAction(TaskEvents.OnSelectEndTimeClicked())
}
