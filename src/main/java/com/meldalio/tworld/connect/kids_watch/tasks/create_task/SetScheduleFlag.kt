package com.meldalio.tworld.connect.kids_watch.tasks.create_task

internal object SetScheduleFlag : Function1<TaskUIState, TaskUIState> {
    /**
     * Opens the cancel-confirmation dialog (its one caller is the cancel click); other fields are
     * left unchanged.
     */
    override fun invoke(state: TaskUIState) = state.copy(
        showCancelConfirmationDialog = true
    )
}
