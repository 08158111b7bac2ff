/*
 * Turns off loading on both buttons and closes the cancel dialog; ClearTaskState does the same
 * except for the right button.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

internal object ResetTaskState : Function1<TaskUIState, TaskUIState> {

    override fun invoke(state: TaskUIState) = state.copy(
        isLeftButtonLoading = false,
        showCancelConfirmationDialog = false,
        isRightButtonLoading = false
    )
}
