/*
 * Captures the screen state, event callback, activity and Network model so that NetworkDetailUI
 * can be started through a composable invoke that takes no arguments; each call passes those four
 * values unchanged.
 */
package com.meldalio.tworld.hsi.network.details

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import com.meldalio.tworld.routersdkinterface.domain.model.Network

internal class NetworkDetailUiLambda(
    private val state: ConnectNetworkDetailsScreenState,
    private val onEvent: (ConnectNetworkDetailsEvent) -> Unit,
    private val activity: ComponentActivity,
    private val networkModel: Network
) {

    @Composable
    operator fun invoke() {
        NetworkDetailUI(
            state = state,
            onEvent = onEvent,
            activity = activity,
            networkModel = networkModel
        )
    }
}
