/*
 * Click handler that passes the DebugUtilFeatureFlags event to the supplied event callback.
 */
package com.meldalio.tworld.connect.map

class YouTitleModifierClick(private val onEvent: (ConnectMapEvents) -> Unit) : () -> Unit {
    override fun invoke() {
        this.onEvent(ConnectMapEvents.DebugUtilFeatureFlags)
    }
}
