package com.meldalio.tworld.connect.map

/**
 * Passes every event to viewModel.onEvent unchanged. It can be used wherever a (ConnectMapEvents)
 * -> Unit is expected.
 */
class ConnectMapEventForwarder(
    private val viewModel: ConnectMapViewModel
) : (ConnectMapEvents) -> Unit {

    override fun invoke(event: ConnectMapEvents) {
        viewModel.onEvent(event)
    }
}
