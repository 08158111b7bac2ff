/*
 * Connects the manual address screen to a Hilt view model scoped to this destination, passing its
 * lifecycle-aware state down and routing events back up.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.gateway_placement_assistant.manual_address.GPAManualAddressScreen
import com.meldalio.tworld.hsi.gateway_placement_assistant.manual_address.GPAManualAddressViewModel

/**
 * Manual address composable entry for the GPA flow.
 */
@Composable
fun ManualAddressNavEntry(backStackEntry: NavBackStackEntry) {
    val viewModel = hiltViewModel<GPAManualAddressViewModel>()
    // State is collected only while the lifecycle is at least STARTED.
    val uiState = viewModel.state.collectAsStateWithLifecycle().value

    // Gets fresh state on each recomposition.
    GPAManualAddressScreen(
        state = uiState,
        onEvent = ManualAddressEventReference(viewModel),
    )
}
