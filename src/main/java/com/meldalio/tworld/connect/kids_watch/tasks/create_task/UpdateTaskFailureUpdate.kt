/*
 * Applied after a failed task update; it turns loading off only.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

internal object UpdateTaskFailureUpdate : ((TaskUIState) -> TaskUIState) {
	override fun invoke(state: TaskUIState) =
		state.copy(loading = false)
}
