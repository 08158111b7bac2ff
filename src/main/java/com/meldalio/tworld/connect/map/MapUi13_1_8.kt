/*
 * Turns a view model into a map event callback that calls onEvent for each event.
 */
package com.meldalio.tworld.connect.map

class MapUi13_1_8(private val viewModel: ConnectMapViewModel) : Function1<ConnectMapEvents, Unit> {
    override fun invoke(event: ConnectMapEvents) {
        viewModel.onEvent(event)
    }
}
