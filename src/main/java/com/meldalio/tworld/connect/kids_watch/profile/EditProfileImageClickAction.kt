/*
 * Click handler that tells the view model the profile image edit control was tapped.
 */
package com.meldalio.tworld.connect.kids_watch.profile

internal class EditProfileImageClickAction(private val viewModel: ProfileSettingsViewModel) : () -> Unit {
	override fun invoke() {
		viewModel.handleEvent(
			event = ProfileSettingEvent.EditProfileImageClicked,
		)
	}
}
