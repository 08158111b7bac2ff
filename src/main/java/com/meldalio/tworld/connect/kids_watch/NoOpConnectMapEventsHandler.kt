package com.meldalio.tworld.connect.kids_watch

import com.meldalio.tworld.connect.map.ConnectMapEvents
import kotlin.Unit

// Top-level object extending a function type for (ConnectMapEvents) -> Unit
object NoOpConnectMapEventsHandler : (ConnectMapEvents) -> Unit {
    /**
     * Ignores every event; use it where a handler is required but nothing should react.
     */
    override fun invoke(event: ConnectMapEvents) {
        // No operation
    }
}
