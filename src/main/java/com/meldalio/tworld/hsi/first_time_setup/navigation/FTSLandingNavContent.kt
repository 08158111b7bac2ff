package com.meldalio.tworld.hsi.first_time_setup.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.landing.FTSLandingScreen
import com.meldalio.tworld.hsi.first_time_setup.landing.FTSLandingViewModel

/**
 * Composable content provider for the FTS Landing Page destination.
 *
 * All ViewModel resolution, state subscription, and screen wiring for
 * [FTSLandingScreen] is contained here.
 *
 * Object used as a stateless namespace for the composable invoke.
 */
internal object FTSLandingNavContent {

    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // Resolved through Hilt and scoped to the current back stack entry, so recompositions
        // reuse one instance.
        val viewModel = hiltViewModel<FTSLandingViewModel>()
        // Uses collectAsState, unlike the other destinations, so collection keeps running while
        // the lifecycle is stopped.
        val state by viewModel.state.collectAsState()

        FTSLandingScreen(
            state = state,
            onEvent = FTSLandingNavContentRef(viewModel)
        )
    }
}
