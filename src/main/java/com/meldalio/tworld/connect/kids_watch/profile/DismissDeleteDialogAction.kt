/*
 * Dismiss handler that only hides the delete confirmation dialog, with no analytics event.
 */
package com.meldalio.tworld.connect.kids_watch.profile

internal class DismissDeleteDialogAction(private val viewModel: ProfileSettingsViewModel) : () -> Unit {
	override fun invoke() {
		viewModel.handleEvent(
			event = ProfileSettingEvent.HideDeleteConfirmationDialogEvent,
		)
	}
}
