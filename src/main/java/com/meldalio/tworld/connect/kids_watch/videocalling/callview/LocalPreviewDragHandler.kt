/*
 * Adds drag deltas to two shared float states, so any reader of those states sees the running
 * total position.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

data class LocalPreviewDragHandler(val offsetX: MutableFloatState,val offsetY: MutableFloatState) {
    operator fun invoke(change : PointerInputChange, offset:Offset){
        // Consuming the change marks it as handled for other pointer handlers.
        change.consume()
        offsetX.floatValue += offset.x
        offsetY.floatValue += offset.y

    }
}
