/*
 * Returns a state copy with left-button loading and the cancel-confirmation dialog both switched
 * off.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

internal object ClearTaskState : Function1<TaskUIState, TaskUIState> {
    override fun invoke(state: TaskUIState) = state.copy(
        isLeftButtonLoading = false,
        showCancelConfirmationDialog = false
    )
}
