/*
 * Defines three composable screen lambdas, each taking a back stack entry it never reads. Each one
 * gets its view model through Hilt and collects that view model's state flow with lifecycle
 * awareness. It then renders the matching screen from that state. Events go back through a
 * handler: the support screen passes them straight to the view model's onEvent. The gateway and
 * metrics screens map each event to specific view model calls.
 */
package com.meldalio.tworld.hsi.more.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.more.advanced_cellular_metrics.HSIACMEvent
import com.meldalio.tworld.hsi.more.advanced_cellular_metrics.HSIACMViewModel
import com.meldalio.tworld.hsi.more.advanced_cellular_metrics.HSIACMScreen
import com.meldalio.tworld.hsi.more.gateway_info.HSIGatewayInfoScreen
import com.meldalio.tworld.hsi.more.gateway_info.HSIGatewayInfoScreenEvent
import com.meldalio.tworld.hsi.more.gateway_info.HSIGatewayInfoViewModel
import com.meldalio.tworld.hsi.more.support.MoreSupportScreen
import com.meldalio.tworld.hsi.more.support.MoreSupportViewModel

/**
 * Each screen lambda is created once and shared by its route.
 */
internal val supportScreenLambda: @Composable (NavBackStackEntry) -> Unit = { navBackStackEntry ->
    val viewModel = hiltViewModel<MoreSupportViewModel>()
    val state by viewModel.state.collectAsStateWithLifecycle()
    MoreSupportScreen(viewModel::onEvent, state)
}

internal val gatewayInfoScreenLambda: @Composable (NavBackStackEntry) -> Unit = { navBackStackEntry ->
    val viewModel = hiltViewModel<HSIGatewayInfoViewModel>()
    val state by viewModel.state.collectAsStateWithLifecycle()
    HSIGatewayInfoScreen(state) { event ->
        when (event) {
            HSIGatewayInfoScreenEvent.OnTryAgainClick -> {
                // Retry calls the same load method, and any new data reaches the screen only
                // through the collected state.
                viewModel.loadRouterData()
            }
        }
    }
}

internal val advancedCellularMetricsScreenLambda: @Composable (NavBackStackEntry) -> Unit = { navBackStackEntry ->
    val viewModel = hiltViewModel<HSIACMViewModel>()
    val state by viewModel.state.collectAsStateWithLifecycle()
    HSIACMScreen(state) { event ->
        when (event) {
            HSIACMEvent.OnTryAgainClicked -> {
                // Retry fetches telemetry at once, then starts the periodic refresh job.
                viewModel.fetchTelemetryData(true)
                viewModel.startTelemetryDataRefreshmentJob()
            }

            is HSIACMEvent.OnAnalyticsEventBottomSheet -> {
                // Bottom sheet events are tracked with "Screen" and a hyphen-joined name, so the
                // label Signal gives More Settings-ACM-Signal.
                viewModel.trackEvent("More Settings-ACM-" + event.label, "Screen", event.label)
            }

            is HSIACMEvent.OnAnalyticsEventItemClick -> {
                // Item clicks use a space instead of a hyphen, giving More Settings-ACM Signal,
                // with "Button Click".
                viewModel.trackEvent("More Settings-ACM " + event.label, "Button Click", event.label)
            }
        }
    }
}
