/*
 * Top-bar save handler. It sends a save analytics event for the edit child profile screen, then
 * sends the same OnSaveProfileButtonClick payload as the dialog's save button.
 */
package com.meldalio.tworld.connect.kids_watch.profile

import app.callbacks.AnalyticsParams
import kotlin.Unit

internal class TopBarSaveClick(
    private val viewModel: ProfileSettingsViewModel,
    private val uiState: ProfileSettingsUIState
) : () -> Unit {
    override fun invoke() {
        viewModel.handleEvent(
            ProfileSettingEvent.OnAnalyticsEvent(
                eventName = "Save Child Profile",
                eventAction = "Button Click",
                eventLabel = "Save",
                params = AnalyticsParams.paramsOf("click_to_action", "1"),
                screenName = "Edit Child Profile"
            )
        )
        // The birth date is sent as its toString form, together with the watch, name and
        // image-edit flag from the stored UI state.
        viewModel.handleEvent(
            ProfileSettingEvent.OnSaveProfileButtonClick(
                watch = uiState.selectedWatch,
                name = uiState.thingMemberName,
                bdate = uiState.dateOfBirth.toString(),
                didEditImage = uiState.didEditImage
            ),
        )
    }
}
