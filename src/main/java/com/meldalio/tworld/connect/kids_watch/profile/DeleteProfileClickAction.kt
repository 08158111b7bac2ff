/*
 * Click handler for the delete-profile button on the edit screen: it logs an analytics event, then
 * asks the view model to show the confirmation dialog that the cancel and confirm actions handle.
 */
package com.meldalio.tworld.connect.kids_watch.profile

import app.callbacks.AnalyticsParams

internal class DeleteProfileClickAction(private val viewModel: ProfileSettingsViewModel) : () -> Unit {
	override fun invoke() {
		viewModel.handleEvent(
			event = ProfileSettingEvent.OnAnalyticsEvent(
				eventName = "Delete Profile Proceed",
				eventCategory = "Button Click",
				eventAction = "Delete",
				eventParams = AnalyticsParams.of("click_to_action", "1"),
				modalName = "Edit Child Profile",
			),
		)
		viewModel.handleEvent(
			event = ProfileSettingEvent.ShowDeleteConfirmationDialogEvent,
		)
	}
}
