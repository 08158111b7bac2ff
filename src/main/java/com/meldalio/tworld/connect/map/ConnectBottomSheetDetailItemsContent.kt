/*
 * Draws the top of the map bottom sheet's detail list inside a lazy item. It picks one header from
 * the current selection: a business store first, then a tracker dashboard item, then any other
 * dashboard item except drive items. The selection is read from state, while uiState and viewModel
 * are passed on to the dashboard headers.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.connect.tracker.BottomSheetDetailHeaderForDashboardItemTracker
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.DashboardCombinedTypes
import com.meldalio.tworld.reusables.appearance.values.TWValues
import java.util.Locale

internal class ConnectBottomSheetDetailItemsContent(
    private val state: ConnectMapUIState,
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val values: TWValues,
    private val viewModel: ConnectMapViewModel?,
    private val uiState: ConnectMapUIState
) {
    @Composable
    fun invoke(itemScope: LazyItemScope) {
        // A selected store wins outright. Its header uses the state's locale, or the device
        // default when none is set, and the elvis branch is skipped.
        state.selectedBusinessStore?.let { selectedBusinessStore ->
            bottomSheetDetailHeader(selectedBusinessStore, state.appLocale ?: Locale.getDefault(), handleAction)
            Spacer(modifier = Modifier.fillMaxWidth().height(values.margins.small))
        } ?: run {
            // A tracker item ends the chain here even when viewModel is null, because the lambda
            // then yields Unit rather than null. In that case no header is drawn.
            state.selectedDashboardListItem?.takeIf { it.thingType == DashboardCombinedTypes.TRACKER.key }
                ?.let {
                    if (viewModel != null) {
                        BottomSheetDetailHeaderForDashboardItemTracker(
                            data = it,
                            mapUIState = uiState,
                            trackerDetails = state.selectedDashboardListTracker,
                            viewModel
                        )
                    }
                } ?: run {
                    // Drive items have no detail header
                    state.selectedDashboardListItem?.takeIf { it.thingType == DashboardCombinedTypes.DRIVE.key }
                        ?: bottomSheetDetailHeaderForDashboardItem(
                            thing = state.selectedDashboardListItem!!,
                            uiState = uiState,
                            tracker = state.selectedDashboardListWatch
                        )
                }
            // This spacer is added in every case without a store, including drive items, which
            // have no header above it.
            Spacer(modifier = Modifier.fillMaxWidth().height(values.margins.small))
        }
    }
}
