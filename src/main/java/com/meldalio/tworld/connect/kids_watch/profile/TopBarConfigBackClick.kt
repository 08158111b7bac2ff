/*
 * Back-button handler for the edit child profile screen. It sends an analytics click event, then
 * sends OnBackPressed.
 */
package com.meldalio.tworld.connect.kids_watch.profile

import app.callbacks.AnalyticsParams
import kotlin.Unit

internal class TopBarConfigBackClick(
    private val viewModel: ProfileSettingsViewModel,
    private val uiState: ProfileSettingsUIState
) : () -> Unit {
    override fun invoke() {
        viewModel.handleEvent(
            ProfileSettingEvent.OnAnalyticsEvent(
                eventName = "Child Profile Back",
                eventLabel = "Back",
                eventAction = "Button Click",
                params = AnalyticsParams.paramsOf("click_to_action", "1"),
                screenName = "Edit Child Profile"
            )
        )
        // The back event carries only uiState.saveButtonEnableState, read from the stored UI state
        // when the click happens.
        viewModel.handleEvent(
            ProfileSettingEvent.OnBackPressed(
                saveButtonEnableState = uiState.saveButtonEnableState
            )
        )
    }
}
