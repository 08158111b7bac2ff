/*
 * Renders the notification details destination by collecting the state of a Hilt-provided
 * NotificationDetailsViewModel and forwarding it, with the view model's onEvent handler, to
 * NotificationsDetailsScreen.
 */
package com.meldalio.tworld.metab.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.metab.notificationsettings.details.NotificationDetailsViewModel
import com.meldalio.tworld.metab.notificationsettings.details.NotificationsDetailsScreen

internal object ProfileNavGraphComposable11 {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // The view model comes from the current ViewModelStoreOwner, so the same instance survives
        // recomposition.
        val vm: NotificationDetailsViewModel = hiltViewModel()
        NotificationsDetailsScreen(state = vm.state.collectAsState().value, onEvent = vm::onEvent)
    }
}
