/*
 * Turns the shared drag offsets into an IntOffset by rounding each value to the nearest integer;
 * for example, (12.6, -4.4) gives (13, -4).
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

data class LocalPreviewOffset(val offsetX : MutableFloatState , val offsetY : MutableFloatState){
    operator fun invoke(density: Density): IntOffset {
        return IntOffset(
            offsetX.floatValue.roundToInt(),
            offsetY.floatValue.roundToInt()
        )
    }
}
