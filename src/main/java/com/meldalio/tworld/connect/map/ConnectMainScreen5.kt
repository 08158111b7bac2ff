/*
 * Runs the map screen's per-resume work: analytics for signed-out users, a kids-list request and a
 * screen-tracking call.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun connectMainScreen5(
    lifecycleOwner: LifecycleOwner,
    viewModel: ConnectMapViewModel,
    uiState: State<ConnectMapUIState>
) {
    // The block starts each time the owner reaches RESUMED and is cancelled when it drops below
    // RESUMED. This call suspends until the owner is destroyed, so code placed after it would not
    // run before then.
    lifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
        // The two checks exclude each other, so each resume sends at most one of the two analytics
        // events, and none when the user is signed in.
        if (!uiState.value.isUserAuthenticated && uiState.value.locationPermissionGranted)
            viewModel.sendEvent(ConnectMapEvents.AnalyticsCaptureForNotLoggedInUserWithLocationEnabledEvent)

        if (!uiState.value.isUserAuthenticated && !uiState.value.locationPermissionGranted)
            viewModel.sendEvent(ConnectMapEvents.AnalyticsCaptureForNotLoggedInUserWithLocationDisabledEvent)

        // The kids list (fetched at LOA2 and above) shows the watch contacts card.
        viewModel.sendEvent(ConnectMapEvents.GetAllKids())

        viewModel.trackConnectEvent(
            "Connect",
            "Home Screen",
            "Screen",
            uiState.value.selectedTab,
            "Home"
        )
    }

}
