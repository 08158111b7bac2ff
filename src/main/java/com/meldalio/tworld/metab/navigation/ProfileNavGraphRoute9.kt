package com.meldalio.tworld.metab.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.metab.notificationsettings.MeTabNotificationsViewModel
import com.meldalio.tworld.metab.notificationsettings.MeTabNotificationsScreen

object ProfileNavGraphRoute9 {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {

        val viewModel: MeTabNotificationsViewModel = hiltViewModel()
        val state = viewModel.state.collectAsState().value
        // The bound reference sends events passed to onEvent to this same ViewModel instance,
        // the one whose state is rendered here.
        MeTabNotificationsScreen(
            state = state, onEvent = viewModel::onEvent
        )
    }
}
