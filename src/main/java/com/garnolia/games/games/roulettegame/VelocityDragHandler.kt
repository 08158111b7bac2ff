/*
 * Feeds each drag pointer change's uptime and position into a VelocityTracker, so velocity can
 * later be read from the tracker, then consumes the change.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker

internal class VelocityDragHandler(
    private val velocityTracker: VelocityTracker
) : (PointerInputChange) -> Unit {
    override fun invoke(change: PointerInputChange) {
        velocityTracker.addPosition(change.uptimeMillis, change.position)
        // Consuming marks the change as handled for other pointer handlers.
        change.consume()
    }
}
