package com.meldalio.tworld.hsi.network.details

import androidx.compose.runtime.Composable

// Recomposes HelpBottomSheetUi with the values it was first called with.
internal class HelpBottomSheetUiLambda(
    private val state: ConnectNetworkDetailsScreenState,
    private val onEvent: (ConnectNetworkDetailsEvent) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Holds only the screen state and event sink, and every rebuild renders from these two.
        HelpBottomSheetUi(state, onEvent)
    }
}
