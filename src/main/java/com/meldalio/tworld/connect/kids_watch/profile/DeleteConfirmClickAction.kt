/*
 * Click handler for the delete button in the delete-profile confirmation dialog. It sends three
 * events to the view model in order: analytics, a delete request for the selected watch, then a
 * dialog hide.
 */
package com.meldalio.tworld.connect.kids_watch.profile

import app.callbacks.AnalyticsParams
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch

internal class DeleteConfirmClickAction(
	private val viewModel: ProfileSettingsViewModel,
	private val selectedWatch: KidsWatch?,
) : () -> Unit {
	override fun invoke() {
		viewModel.handleEvent(
			event = ProfileSettingEvent.OnAnalyticsEvent(
				eventName = "Delete Profile Pending Action Delete",
				eventCategory = "Button Click",
				eventAction = "Delete",
				eventParams = AnalyticsParams.of("modal_name", "Delete Child's Profile Confirmation"),
				modalName = "Delete Child's Profile Confirmation",
			),
		)
		// With no selected watch, childId is null, and the delete event is still sent.
		viewModel.handleEvent(
			event = ProfileSettingEvent.DeleteChildProfileEvent(childId = selectedWatch?.id),
		)
		viewModel.handleEvent(
			event = ProfileSettingEvent.HideDeleteConfirmationDialogEvent,
		)
	}
}
