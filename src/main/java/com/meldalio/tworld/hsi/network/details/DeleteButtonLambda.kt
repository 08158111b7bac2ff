package com.meldalio.tworld.hsi.network.details

import androidx.compose.runtime.Composable
import com.meldalio.tworld.routersdkinterface.domain.model.Network

// Recomposes DeleteButton with the values it was first called with.
internal class DeleteButtonLambda(
    private val onEvent: (ConnectNetworkDetailsEvent) -> Unit,
    private val networkModel: Network,
    private val state: ConnectNetworkDetailsScreenState,
) : @Composable () -> Unit {
    /**
     * Forwards the captured arguments unchanged, so showing a changed network or state needs a new
     * instance.
     */
    @Composable
    override fun invoke() {
        DeleteButton(onEvent, networkModel, state)
    }
}
