/*
 * Shows the unplug-gateway step, which takes no state and only forwards each screen event to the
 * view model's onEvent.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry

import com.meldalio.tworld.hsi.gateway_placement_assistant.unplug_gateway.GPAUnplugGatewayScreen
import com.meldalio.tworld.hsi.gateway_placement_assistant.unplug_gateway.GPAUnplugGatewayViewModel

internal object GPANavGraphSingleton14 {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // Comes from the current ViewModelStoreOwner, so recomposition reuses the same instance.
        val model = hiltViewModel<GPAUnplugGatewayViewModel>()

        GPAUnplugGatewayScreen(
            onEvent = model::onEvent,
        )
    }
}
