/*
 * Reducer that only raises the back-clicked flag on the UI state.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

internal data object OnEventStateUpdate : (TaskUIState) -> TaskUIState {
    override fun invoke(state: TaskUIState) = state.copy(onBackClicked = true)

}
