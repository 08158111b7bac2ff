package com.meldalio.tworld.connect.kids_watch.tasks.create_task

internal object SetScheduleFlag : Function1<TaskUIState, TaskUIState> {
    /**
     * Enables button clicks; the loading flags are left unchanged.
     */
    override fun invoke(state: TaskUIState) = state.copy(
        showCancelConfirmationDialog = true
    )
}
