/*
 * Function wrapper that passes any map event straight to the view model's onEvent.
 */
package com.meldalio.tworld.connect.map

class MapUi13_1_7(private val viewModel: ConnectMapViewModel) : Function1<ConnectMapEvents, Unit> {
    override fun invoke(event: ConnectMapEvents) {
        viewModel.onEvent(event)
    }
}
