/*
 * Each invocation sends a VideoCallingPrecheckSOSDialog event, built with its default arguments,
 * to the handler.
 */
package com.meldalio.tworld.connect.map

class WatchVideoCallingSosFirst(
    private val handleAction: (ConnectMapEvents) -> Unit
) : () -> Unit {
    override fun invoke() {
        handleAction(ConnectMapEvents.VideoCallingPrecheckSOSDialog())
    }
}
