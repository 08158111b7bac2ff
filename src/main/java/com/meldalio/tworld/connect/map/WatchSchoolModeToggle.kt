/*
 * Converts a school mode switch change into an OnSchoolModeEnabled event and then logs an
 * analytics click. The watch and device id are read from the UI state object passed in at
 * construction, not looked up again. The flag is passed through unchanged, so turning the mode on
 * and turning it off produce the same event type.
 */
package com.meldalio.tworld.connect.map

class WatchSchoolModeToggle(
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val uiState: ConnectMapUIState,
    private val thingId: String,
    private val mapViewModel: ConnectMapViewModel
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        // This is null when no dashboard item is selected. The orEmpty call below then sends an
        // empty string instead of failing.
        val deviceId = uiState.selectedDashboardListItem?.deviceId
        handleAction(
            ConnectMapEvents.OnSchoolModeEnabled(
                uiState.selectedDashboardListWatch,
                deviceId.orEmpty(),
                thingId.orEmpty(),
                enabled
            )
        )
        // This is tracked for both true and false, and only after the handler has received the
        // event.
        mapViewModel.trackAnalyticsEvent(
            "Child Detailed View",
            "School Mode In Detail Click",
            "Button Click",
            "School Mode",
            "Connect",
            "Child Detail View",
            subSection = "Kids",
            eventVersion = 2,
            clickToAction = "1"
        )
    }
}
