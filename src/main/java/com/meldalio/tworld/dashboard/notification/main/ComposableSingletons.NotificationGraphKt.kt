package com.meldalio.tworld.dashboard.notification.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry

/**
 * The notification destination composable.
 * Obtains the [NotificationViewModel] and renders NotificationLandingScreen with its
 * current state, forwarding screen events to the view model.
 */
internal val notificationGraphLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    {
        val vm = hiltViewModel<NotificationViewModel>()
        NotificationLandingScreen(
            state = vm.state.collectAsState().value,
            event = vm::onEvent
        )
    }
