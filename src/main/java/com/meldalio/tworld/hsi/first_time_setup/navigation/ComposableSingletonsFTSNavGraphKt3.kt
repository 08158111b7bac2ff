package com.meldalio.tworld.hsi.first_time_setup.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.connect_power.FTSConnectToPowerScreen
import com.meldalio.tworld.hsi.first_time_setup.connect_power.FTSConnectToPowerViewModel

/** Destination content for the "connect to power" step of the first time setup. */
internal val ftsConnectToPowerDestination: @Composable (NavBackStackEntry) -> Unit = {
    val viewModel: FTSConnectToPowerViewModel = hiltViewModel()
    val state by viewModel.state.collectAsStateWithLifecycle()
    FTSConnectToPowerScreen(state, FTSNavGraphLambda3Reference(viewModel))
}
