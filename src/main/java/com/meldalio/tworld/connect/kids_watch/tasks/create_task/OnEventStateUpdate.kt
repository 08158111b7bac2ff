package com.meldalio.tworld.connect.kids_watch.tasks.create_task

/**
 * Only raises onBackClicked; all other fields are copied unchanged.
 */
internal data object OnEventStateUpdate : (TaskUIState) -> TaskUIState {
    override fun invoke(it: TaskUIState) = it.copy(onBackClicked = true)

}
