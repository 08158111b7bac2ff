/*
 * A no-argument callback that asks, through handleAction, to open the tracker settings screen for
 * the item selected in the held UI state.
 */
package com.meldalio.tworld.connect.map

import android.annotation.SuppressLint

@Suppress("LambdaSignature")
@SuppressLint("NoInlineFunctionDeclarationRule")
internal class TrackerSettingsLambda(
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val uiState: ConnectMapUIState
) : Function0<Unit> {
    override operator fun invoke() {
        // Values come from the uiState captured at construction. With no selection, the id and
        // name become empty strings.
        handleAction(
            ConnectMapEvents.OpenTrackerSettingScreen(
                trackerId = uiState.selectedDashboardListItem?.thingId ?: "",
                trackerName = uiState.selectedDashboardListItem?.memberName ?: "",
                trackerDeviceDetail = uiState.tagDeviceDetail)
        )
    }
}
