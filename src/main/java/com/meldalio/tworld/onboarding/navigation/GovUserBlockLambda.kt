/*
 * Route entry for the blocked government-user screen. It gets the screen's Hilt view model and
 * collects its state with lifecycle awareness, so collection stops while the lifecycle is below
 * STARTED.
 */
package com.meldalio.tworld.onboarding.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.onboarding.blockappaccess.GovUserBlockScreen
import com.meldalio.tworld.onboarding.blockappaccess.GovUserBlockScreenViewModel

/**
 * Gov User App Block Screen Route
 */
object GovUserBlockLambda {
    @Composable
    operator fun invoke(
        backStackEntry: NavBackStackEntry
    ) {
        val viewModel = hiltViewModel<GovUserBlockScreenViewModel>()
        val state = viewModel.state.collectAsStateWithLifecycle()
        // The screen gets the current state and the view model's event handler as a callback.
        GovUserBlockScreen(state.value, viewModel::onEvent)
    }
}
