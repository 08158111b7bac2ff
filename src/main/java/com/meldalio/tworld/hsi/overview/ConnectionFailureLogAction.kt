/*
 * No-argument action that forwards the connection-failure-screen log event to the supplied
 * callback.
 */
package com.meldalio.tworld.hsi.overview

class ConnectionFailureLogAction(
    private val onEvent: (HSIOverviewEvent) -> Unit
): () -> Unit {

    override fun invoke() {
        onEvent(HSIOverviewEvent.OnLogConnectionFailureScreen)
    }
}
