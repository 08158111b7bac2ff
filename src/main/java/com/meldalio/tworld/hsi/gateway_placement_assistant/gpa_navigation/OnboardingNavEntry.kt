/*
 * Renders the onboarding screen for its navigation destination, supplying state from a Hilt view
 * model and sending screen events back to that same instance.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.gateway_placement_assistant.onboarding_gateway.GPAOnboardingScreen
import com.meldalio.tworld.hsi.gateway_placement_assistant.onboarding_gateway.GPAOnboardingViewModel

@Composable
fun OnboardingNavEntry(backStackEntry: NavBackStackEntry) {
    // The instance is tied to the back stack entry, so it persists across recompositions.
    val viewModel = hiltViewModel<GPAOnboardingViewModel>()
    val uiState = viewModel.state.collectAsStateWithLifecycle().value
    GPAOnboardingScreen(
        state = uiState,
        onEvent = OnboardingOnEventReference(viewModel),
    )
}
