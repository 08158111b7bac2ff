/*
 * State update that turns loading on and keeps every other field.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

internal object ShowLoadingUpdate : ((TaskUIState) -> TaskUIState) {
	override fun invoke(state: TaskUIState) =
		state.copy(loading = true)
}
