/*
 * Renders the co-browse start screen for a navigation destination. It obtains the view model
 * through Hilt, collects its state into Compose state and sends UI events back to the view model.
 */
package com.valsaro.feature.quarara.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.valsaro.feature.quarara.ui.QuararaStartScreen
import com.valsaro.feature.quarara.ui.QuararaStartViewModel

/**
 * Destination content for the co-browse start screen.
 */
@Composable
fun QuararaStartDestination(@Suppress("UNUSED_PARAMETER") backStackEntry: NavBackStackEntry) {
    val viewModel: QuararaStartViewModel = hiltViewModel()
    // Each new state value from the view model recomposes the screen.
    val state by viewModel.state.collectAsState()
    QuararaStartScreen(
        state = state,
        onEvent = viewModel::onEvent
    )
}
