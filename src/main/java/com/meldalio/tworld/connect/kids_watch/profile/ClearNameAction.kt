/*
 * Click handler that asks the view model to clear the profile name field.
 */
package com.meldalio.tworld.connect.kids_watch.profile

internal class ClearNameAction(private val viewModel: ProfileSettingsViewModel) : () -> Unit {
	override fun invoke() {
		viewModel.handleEvent(
			event = ProfileSettingEvent.OnNameCleared,
		)
	}
}
