/*
 * Handler for the dialog's save button. It sends an analytics event carrying the modal name, then
 * asks the view model to save the profile.
 */
package com.meldalio.tworld.connect.kids_watch.profile

import kotlin.Unit

internal class ShowSaveChangesDialogSaveClick(
    private val viewModel: ProfileSettingsViewModel,
    private val uiState: ProfileSettingsUIState
) : () -> Unit {
    override fun invoke() {
        viewModel.handleEvent(
            event = ProfileSettingEvent.OnAnalyticsEvent(
                eventName = "Confirm Profile Changes Save",
                eventAction = "Button Click",
                eventLabel = "Save",
                params = mapOf(
                    "click_to_action" to "1",
                    "modal_name" to "Want To Save Your Changes",
                ),
                screenName = "Want To Save Your Changes",
            ),
        )
        // Built from the UI state fixed at construction: the watch, the name, the image-edit flag,
        // and the birth date turned into a string with toString.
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
