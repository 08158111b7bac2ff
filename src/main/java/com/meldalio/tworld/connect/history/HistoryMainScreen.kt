/*
 * Renders the history area as a scaffold whose bottom tab bar switches between a communication log
 * and a location history view. HistoryViewModel owns the selected tab index and the tab list. The
 * tab bar reports tab changes to it as events, and the body then composes the child screen that
 * matches that index. Each child screen has its own view model, loaded from values held by
 * HistoryViewModel: the selected filter for communication and the selected watch for location.
 */
package com.meldalio.tworld.connect.history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.tabbars.TWTabBar

/**
 * Draws the tab bar from uiState.tabList with selectedTabPosition highlighted. On a change, it
 * first sends the selection to the view model, then logs an analytics click for that tab.
 */
@Composable
fun BuildBottomBar(
    colours: TWColours,
    values: TWValues,
    viewModel: HistoryViewModel,
    uiState: HistoryUiState,
    selectedTabPosition: Int,
) {
    TWTabBar(
        modifier = Modifier
            .fillMaxWidth()
            .background(colours.screenBackground.color)
            .padding(all = values.paddings.large),
        tabList = uiState.tabList,
        selectedTabPosition = selectedTabPosition,
        onTabChanged = { position ->
            viewModel.onEvent(HistoryEvents.OnTabSelected(position))
            when (position) {
                // Positions are matched against HistoryTabFilters. An index that matches neither
                // entry still updates the selection but records no click event.
                HistoryTabFilters.LOCATION.position -> viewModel.trackButtonClick(
                    screenName = "Location History",
                    eventName = "Location History List View",
                    eventLabel = "Location History",
                    eventCategory = "Location History",
                    additionalAttributes = hashMapOf("click_to_action" to "1")
                )

                HistoryTabFilters.COMMUNICATION.position -> viewModel.trackButtonClick(
                    screenName = "Communication History",
                    eventName = "Communication History View",
                    eventLabel = "History",
                    eventCategory = "Communication History",
                    additionalAttributes = hashMapOf("click_to_action" to "1")
                )
            }
        },
    )
}

@Composable
fun HistoryMainScreen() {
    // hiltViewModel resolves from the current view model store owner, so recompositions reuse one
    // instance instead of creating a new one.
    val viewModel: HistoryViewModel = hiltViewModel()
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    val colours = LocalTWTheme.current.currentColours
    val values = LocalTWValues.current
    TWScaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(colours.screenBackground.color),
        topBar = {
            Spacer(modifier = Modifier.padding(values.cards.noElevation))
        },
        bottomBar = {
            BuildBottomBar(colours, values, viewModel, uiState, uiState.selectedTab)
        },
    ) {
        // Only the tab that matches composes its view model, effect and screen. A selectedTab
        // outside both positions leaves the body empty.
        if (uiState.selectedTab == com.meldalio.tworld.connect.history.HistoryTabFilters.COMMUNICATION.position) {
            val communicationViewModel: CommunicationViewModel = hiltViewModel()
            val communicationState by communicationViewModel.state.collectAsState()
            // Runs when this branch enters composition, and again whenever selectedFilter differs
            // on recomposition, so returning from the location tab reloads the log for the current
            // filter.
            LaunchedEffect(viewModel.selectedFilter) {
                communicationViewModel.onEvent(
                    CommunicationEvents.GetCommunicationLogHistory(
                        thingId = viewModel.selectedFilter
                    )
                )
            }
            CommunicationMainScreen(
                uiState = communicationState,
                onEvent = communicationViewModel::onEvent,
            )
        } else if(uiState.selectedTab == com.meldalio.tworld.connect.history.HistoryTabFilters.LOCATION.position){
            val historyViewModel: LocationHistoryViewModel = hiltViewModel()
            val locationState by historyViewModel.state.collectAsState()
            // Copied on every recomposition before the effect below launches, so the fetch reads
            // the watch held by HistoryViewModel. A null watch leaves the previous value in place.
            viewModel.selectedKidsWatch?.let { historyViewModel.selectedKidsWatch = it }
            LaunchedEffect(viewModel.selectedKidsWatch) {
                historyViewModel.onEvent(
                    LocationHistoryEvents.GetLocationHistory()
                )
            }
            LocationHistoryScreen(
                uiState = locationState,
                onEvent = historyViewModel::onEvent,
                handleAction = {historyViewModel.onEvent(it)},
                )
        }
    }
}
