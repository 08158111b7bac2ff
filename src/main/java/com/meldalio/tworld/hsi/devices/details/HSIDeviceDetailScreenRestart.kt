package com.meldalio.tworld.hsi.devices.details

import androidx.compose.runtime.Composable

/**
 * This composable component for Restarting the HSIDeviceDetailScreen Main Screen Content.
 */
internal class HSIDeviceDetailScreenRestart(
    private val state: HSIDeviceDetailScreenState,
    private val onEvent: (HSIDeviceDetailEvent) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Passes state and onEvent unchanged, so this renders whatever HSIDeviceDetailScreen
        // renders for that state.
        HSIDeviceDetailScreen(
            state = state,
            onEvent = onEvent
        )
    }
}
