/*
 * Returns a state copy with the delete-confirmation dialog closed, other fields unchanged.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

internal object ResetTaskFlagsLast : Function1<TaskUIState, TaskUIState> {

    override fun invoke(state: TaskUIState) = state.copy(
        showDeleteConfirmationDialog = false
    )

}
