/*
 * Supplies the composable body for a navigation destination: it gets the Hilt-provided landing
 * view model, collects its rcmState, and renders the landing screen with the current value.
 */
package com.meldalio.tworld.hsi.landing.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.landing.HSILandingScreen
import com.meldalio.tworld.hsi.landing.HSILandingViewModel

internal val navGraphLambda: @Composable (NavBackStackEntry) -> Unit = {

    val vm = hiltViewModel<HSILandingViewModel>()
    val rcmState = vm.rcmState.collectAsStateWithLifecycle().value

    HSILandingScreen(
        state = rcmState
    )
}
