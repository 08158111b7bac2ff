/*
 * Passes each map event unchanged to the view model's onEvent.
 */
package com.meldalio.tworld.connect.map

internal class ConnectMapEventForwarder(private val viewModel: ConnectMapViewModel) :
    (ConnectMapEvents) -> Unit {
    override fun invoke(event: ConnectMapEvents) {
        viewModel.onEvent(event)
    }
}
