/*
 * Hosts the "await gateway restart" step of first-time setup inside the navigation graph. It gets
 * the step's view model through Hilt, collects its state with lifecycle awareness and passes that
 * state to the screen. The screen reports user actions as FTSAwaitGatewayRestartEvent values. Each
 * event is turned into one or two trackEvent calls, and a few also call the view model's
 * navigationManager. Only Back, Next and Skip Anyway navigate. The other branches record analytics
 * only.
 */
package com.meldalio.tworld.hsi.first_time_setup.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.await_restart.FTSAwaitGatewayRestartEvent
import com.meldalio.tworld.hsi.first_time_setup.await_restart.FTSAwaitGatewayRestartScreen
import com.meldalio.tworld.hsi.first_time_setup.await_restart.FTSAwaitGatewayRestartViewModel

/** Destination content for the "await gateway restart" step; screen events are tracked and routed here. */
internal val ftsAwaitGatewayRestartDestination: @Composable (NavBackStackEntry) -> Unit = {
    val viewModel: FTSAwaitGatewayRestartViewModel = hiltViewModel()
    val state by viewModel.state.collectAsStateWithLifecycle()
    FTSAwaitGatewayRestartScreen(state) { event: FTSAwaitGatewayRestartEvent ->
        if (event == FTSAwaitGatewayRestartEvent.OnBackClicked) {
            // The Back button records its click and then calls navigateToRoot, not a single-step
            // back navigation.
            viewModel.trackEvent("Wait for GW To Start Back", "Button Click", "Back")
            viewModel.navigationManager.navigateToRoot()
        } else if (event == FTSAwaitGatewayRestartEvent.OnNextButtonClicked) {
            viewModel.trackEvent("GW To Start Proceed Next", "Button Click", "Next")
            // Next and Skip Anyway lead to the same upgrade-wait route. Skipping the wait
            // therefore ends up where a normal Next does.
            viewModel.navigationManager.navigateToRoute("fts_awaiting_gateway_upgrade")
        } else if (event == FTSAwaitGatewayRestartEvent.OnSkipClicked) {
            // Skip records the button click and a screen view of the skip details under two
            // labels. It does not navigate.
            viewModel.trackEvent("GW Start Skip Wait Time", "Button Click", "Skip")
            viewModel.trackEvent("GW Start Skip Wait Time Details", "Screen", "More Info")
        } else if (event == FTSAwaitGatewayRestartEvent.OnMoreInfoClicked) {
            viewModel.trackEvent("GW Start More Info", "Button Click", "More Info")
            viewModel.trackEvent("GW To Start More Details", "Screen", "Connect To power")
        } else if (event == FTSAwaitGatewayRestartEvent.OnGoBackClicked) {
            viewModel.trackEvent("Skip Wait Time Details Back", "Button Click", "Back")
        } else if (event == FTSAwaitGatewayRestartEvent.OnSkipAnywayClicked) {
            viewModel.trackEvent("Skip Anyway Wait Time Details Skip", "Button Click", "Skip Anyway")
            viewModel.navigationManager.navigateToRoute("fts_awaiting_gateway_upgrade")
        } else if (event is FTSAwaitGatewayRestartEvent.OnToolbarButtonAnalyticsEvent) {
            // The toolbar event is a class carrying isForBack, so it is matched with `is` rather
            // than `==`. Both branches only track the press. The back label matches the one used
            // by OnBackClicked, but no navigation is done for it here.
            if (event.isForBack) {
                viewModel.trackEvent("Wait for GW To Start Back", "Button Click", "Back")
            } else {
                viewModel.trackEvent("Wait for GW To Start Help", "Button Click", "Help")
            }
        } else if (event == FTSAwaitGatewayRestartEvent.OnGotItClicked) {
            viewModel.trackEvent("GW To Start More Details", "Button Click", "Connect To power")
        }
    }
}
