/*
 * Hosts the onboarding destination. The view model comes from Hilt for this back stack entry, its
 * state flow is collected as Compose state, and the screen's actions go straight to onEvent
 * through a method reference, with no cast.
 */
package com.meldalio.tworld.scamshield.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.scamshield.ui.onboarding.ScamShieldOnboardingScreen
import com.meldalio.tworld.scamshield.ui.onboarding.ScamShieldOnboardingViewModel

object OnboardingNavEntry {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val viewModel: ScamShieldOnboardingViewModel = hiltViewModel()
        val uiState by viewModel.state.collectAsState()

        ScamShieldOnboardingScreen(
            uiState = uiState,
            handleAction = viewModel::onEvent
        )
    }
}
