/*
 * Draws the connect map screen as a full-size map layer with a top bar and an optional loading
 * spinner stacked over it. The map receives uiState, the view model, the view model's router
 * illustration helper and an action handler that passes each event to the view model's onEvent. At
 * most one top bar is chosen from the selection flags in uiState, and each bar sends its events to
 * that same onEvent. When uiState.loading is true, a centred progress indicator is added on top.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.DashboardCombinedTypes
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWIconButton
import com.meldalio.tworld.reusables.buttons.TWIconButtonType
import com.meldalio.tworld.reusables.utils.semanticModifier

@Composable
internal fun MapUi13(
    viewModel: ConnectMapViewModel,
    paddingValues: PaddingValues,
    uiState: ConnectMapUIState,
    colours: TWColours,
    values: TWValues
) {
    // Children of a Box are drawn in order, so the map sits at the bottom and the top bar and
    // spinner paint over it.
    Box(modifier = Modifier.fillMaxSize()) {
        // Every map interaction goes to the passed view model.
        ConnectMapUI(
            modifier = Modifier.fillMaxSize(),
            uiState = uiState,
            viewModel = viewModel,
            routerIllustrationsUtility = viewModel.routerIllustrationsUtility,
            handleAction = MapUi13_1_4(viewModel),
        )
        // The top bar depends on which kind of dashboard item is currently selected
        when {
            // Branches are tested from top to bottom and only the first true one runs, so if
            // several selection flags are true at once the earlier one wins; for example, global
            // and group both selected shows only the global bar.
            uiState.isGlobalSelected -> {
                TopBarGlobal(uiState) { event ->
                    viewModel.onEvent(event)
                }
            }

            uiState.isGroupSelected -> {
                TopBarGroupSelected(uiState) { event ->
                    viewModel.onEvent(event)
                }
            }

            // This case must stay above the plain member branch, which would also match a phone
            // location item; here the third argument is true, while the general branch below
            // leaves it at its default.
            uiState.isMemberSelected &&
                    uiState.selectedDashboardListItem?.thingType == DashboardCombinedTypes.PHONE_LOCATION.key -> {
                TopBarMemberSelected(uiState, { event -> viewModel.onEvent(event) }, true, viewModel)
            }

            uiState.isMemberSelected -> {
                TopBarMemberSelected(uiState, { event -> viewModel.onEvent(event) }, model = viewModel)
            }

            uiState.isNBLSelected -> {
                TopBarNBLSelected(uiState) { event ->
                    viewModel.onEvent(event)
                }
            }

            uiState.isDriveSelected -> {
                TopBarDriveSelected(uiState, { event -> viewModel.onEvent(event) }, viewModel)
            }

            uiState.isWatchSelected -> {
                TopBarWatchSelected(uiState) { event ->
                    viewModel.onEvent(event)
                }
            }

            uiState.isTrackerSelected -> {
                TopBarTrackerSelected(uiState, { event -> viewModel.onEvent(event) }, viewModel)
            }

            else -> {
                // With no HSI detail shown, this branch draws no top bar.
                val routerList = uiState.userRouters
                // The pair's first value is a visibility flag and its second a router index, which
                // must be at least zero with a non-empty list; getOrNull still covers an index
                // past the end, so index 3 with two routers gives an empty title instead of a
                // crash.
                if (uiState.isHSIDetailBSVisible.first && uiState.isHSIDetailBSVisible.second > -1 && !routerList.isNullOrEmpty()) {
                    TWBackTitleAppBar(
                        title = routerList.getOrNull(uiState.isHSIDetailBSVisible.second)?.manufacturer.orEmpty(),
                        backgroundColor = colours.navigation.inactiveColor,
                        maxLine = 1,
                        backIconLayoutId = "connect_home_toolbar_button_back",
                        layoutId = "connect_top_menu_global"
                    )
                }
            }
        }

        // Placed last in the Box so the spinner draws above both the map and any top bar, centred
        // through the Box alignment.
        if (uiState.loading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .semanticModifier(testTag = "connect_home_progress_loader"),
                color = LocalTWTheme.current.currentColours.primary.baseColor
            )
        }
    }
}
