/*
 * Forwards each map event passed to it to the stored view model's onEvent.
 */
package com.meldalio.tworld.connect.map

class MapUi13_1_6(private val viewModel: ConnectMapViewModel) : Function1<ConnectMapEvents, Unit> {
    override fun invoke(event: ConnectMapEvents) {
        viewModel.onEvent(event)
    }
}
