/*
 * Supplies the composable content for the four destinations of the gateway restart flow: landing,
 * in progress, success and error. Each lambda gets its Hilt view model from the current view model
 * store owner. It collects the model's state in a lifecycle-aware way, so collection pauses while
 * the destination is below the started state. It then passes the state and the model's event
 * handler to the matching screen. The in-progress, success and error destinations install an empty
 * BackHandler, so system back does nothing on them.
 */
package com.meldalio.tworld.hsi.more.restart_gateway.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.more.restart_gateway.error.HSIRestartGatewayErrorScreen
import com.meldalio.tworld.hsi.more.restart_gateway.error.HSIRestartGatewayErrorViewModel
import com.meldalio.tworld.hsi.more.restart_gateway.inprogress.HSIRestartGatewayInProgressScreen
import com.meldalio.tworld.hsi.more.restart_gateway.inprogress.HSIRestartGatewayInProgressViewModel
import com.meldalio.tworld.hsi.more.restart_gateway.landing.HSIRestartGatewayScreen
import com.meldalio.tworld.hsi.more.restart_gateway.landing.HSIRestartGatewayViewModel
import com.meldalio.tworld.hsi.more.restart_gateway.success.HSIRestartGatewaySuccessScreen
import com.meldalio.tworld.hsi.more.restart_gateway.success.HSIRestartGatewaySuccessViewModel

// Content of a navigation destination, given its back stack entry.
typealias ComposableContent = @Composable (NavBackStackEntry) -> Unit

/**
 * The lambdas are properties of an object, so each is built once and the same instance is reused
 * wherever the graph registers it.
 */
object HsiRestartGatewayNavGraphSingletons {
    /**
     * This is the only destination without a BackHandler, so system back pops it normally.
     */
    val landingScreen: ComposableContent = {
        val viewModel = hiltViewModel<HSIRestartGatewayViewModel>()
        val state by viewModel.state.collectAsStateWithLifecycle()
        HSIRestartGatewayScreen(state = state, onEvent = viewModel::onEvent)
    }

    /**
     * The empty BackHandler consumes back presses while this destination is composed, so the user
     * cannot pop it with system back.
     */
    val inProgressScreen: ComposableContent = {
        BackHandler { /* Do Nothing */
        }
        val viewModel = hiltViewModel<HSIRestartGatewayInProgressViewModel>()
        val state by viewModel.state.collectAsStateWithLifecycle()
        HSIRestartGatewayInProgressScreen(state = state, onEvent = viewModel::onEvent)
    }

    /**
     * Arguments are passed by position here, so their order must match the success screen's
     * parameter list: state, then the reconnect handler, then the event handler.
     */
    val successScreen: ComposableContent = {
        BackHandler { /* Do Nothing */
        }
        val viewModel = hiltViewModel<HSIRestartGatewaySuccessViewModel>()
        val state by viewModel.state.collectAsStateWithLifecycle()
        HSIRestartGatewaySuccessScreen(
            state,
            viewModel::handleRouterReconnect,
            viewModel::onEvent
        )
    }

    /**
     * As with the other result screens, system back is swallowed here, and the NavBackStackEntry
     * parameter goes unused.
     */
    val errorScreen: ComposableContent = {
        BackHandler { /* Do Nothing */
        }
        val viewModel = hiltViewModel<HSIRestartGatewayErrorViewModel>()
        val state by viewModel.state.collectAsStateWithLifecycle()
        HSIRestartGatewayErrorScreen(onEvent = viewModel::onEvent, state = state)
    }
}
