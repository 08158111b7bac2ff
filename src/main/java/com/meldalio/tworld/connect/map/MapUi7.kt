/*
 * Callback that creates a new OnTroubleShootRouterPoorConnectivity event on every call and passes
 * it to the view model's onEvent.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.connect.map.ConnectMapEvents.OnTroubleShootRouterPoorConnectivity

class MapUi7(private val viewModel: ConnectMapViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.onEvent(OnTroubleShootRouterPoorConnectivity())
    }
}
