/*
 * Callback that sends the OnGPAInitiated event to the view model each time it is invoked.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.connect.map.ConnectMapEvents.OnGPAInitiated

class MapUi6(
    private val viewModel: ConnectMapViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onEvent(OnGPAInitiated)
    }
}
