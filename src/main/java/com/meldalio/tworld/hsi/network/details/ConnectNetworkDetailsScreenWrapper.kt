/*
 * Lets ConnectNetworkDetailsScreen be stored with its state and event handler and drawn later by
 * invoking the object.
 */
package com.meldalio.tworld.hsi.network.details

import androidx.compose.runtime.Composable

internal class ConnectNetworkDetailsScreenWrapper(
    private val state: ConnectNetworkDetailsScreenState,
    private val onEvent: (ConnectNetworkDetailsEvent) -> Unit,
) {
    @Composable
    operator fun invoke() {
        ConnectNetworkDetailsScreen(
            state = state,
            onEvent = onEvent
        )
    }
}
