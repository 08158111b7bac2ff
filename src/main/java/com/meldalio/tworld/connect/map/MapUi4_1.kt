/*
 * Network selection handler that stores the chosen network in the shared state while keeping the
 * string half of the pair unchanged, so only the network changes.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.MutableState
import com.meldalio.tworld.routersdkinterface.domain.model.Network

class MapUi4_1(
    private val networkToDisplay: MutableState<Pair<Network?, String>>,
) : Function1<Network, Unit> {
    override fun invoke(network: Network) {
        networkToDisplay.value = Pair(network, networkToDisplay.value.second)
    }
}
