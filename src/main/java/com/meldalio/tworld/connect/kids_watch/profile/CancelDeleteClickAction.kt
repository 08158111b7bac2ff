/*
 * Click handler for cancelling the delete-profile confirmation: it logs an analytics event with
 * the view model, then asks it to hide the dialog.
 */
package com.meldalio.tworld.connect.kids_watch.profile

import app.callbacks.AnalyticsParams

internal class CancelDeleteClickAction(private val viewModel: ProfileSettingsViewModel) : () -> Unit {
	override fun invoke() {
		viewModel.handleEvent(
			ProfileSettingEvent.OnAnalyticsEvent(
				eventName = "Delete Profile Pending Action Cancel",
				eventCategory = "Button Click",
				eventAction = "Cancel",
				eventParams = AnalyticsParams.of("modal_name", "Delete Child's Profile Confirmation"),
				modalName = "Delete Child's Profile Confirmation",
				),
		)
		// Hiding comes second, so the cancel is logged while the dialog is still shown.
		viewModel.handleEvent(
			event = ProfileSettingEvent.HideDeleteConfirmationDialogEvent,
		)
	}
}
