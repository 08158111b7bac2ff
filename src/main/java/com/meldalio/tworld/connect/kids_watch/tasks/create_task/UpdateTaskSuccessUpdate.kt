/*
 * After a successful update, stops loading and asks for a task list refresh.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

internal object UpdateTaskSuccessUpdate : ((TaskUIState) -> TaskUIState) {
	override fun invoke(state: TaskUIState) =
		state.copy(loading = false, refreshTaskList = true)
}
