/*
 * Handler for the dialog's don't-save button. It first sends an analytics event tagged with the
 * dialog's modal name, then sends OnDontSaveButtonClick to the view model.
 */
package com.meldalio.tworld.connect.kids_watch.profile

import kotlin.Unit

internal class ShowSaveChangesDialogDontSaveClick(
    private val viewModel: ProfileSettingsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.handleEvent(
            event = ProfileSettingEvent.OnAnalyticsEvent(
                eventName = "Confirm Profile Changes Don't Save",
                eventAction = "Button Click",
                eventLabel = "Don't Save",
                params = mapOf(
                    "click_to_action" to "1",
                    "modal_name" to "Want To Save Your Changes",
                ),
                screenName = "Want To Save Your Changes",
            ),
        )
        // Sent second, so the analytics event is dispatched before the don't-save event.
        viewModel.handleEvent(ProfileSettingEvent.OnDontSaveButtonClick)
    }
}
