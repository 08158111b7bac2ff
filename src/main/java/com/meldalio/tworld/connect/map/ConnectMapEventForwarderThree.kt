/*
 * Adapts the view model to an event callback, forwarding each event unchanged to onEvent.
 */
package com.meldalio.tworld.connect.map

class ConnectMapEventForwarderThree(
    private val viewModel: ConnectMapViewModel
) : (ConnectMapEvents) -> Unit {

    override fun invoke(event: ConnectMapEvents) {
        viewModel.onEvent(event)
    }
}
