/*
 * Resets a gallery image from a plain no-argument callback by launching coroutines in the given
 * scope. One coroutine animates the keyboard scale from its current value. A second coroutine,
 * started only on one condition, resets the zoom and the offset.
 */
package com.valsaro.core.designsystem.view.imagegallery

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.saket.telephoto.zoomable.ZoomableState

internal class GalleryResetAction(
    private val scope: CoroutineScope,
    private val keyboardScale: MutableFloatState,
    private val zoomableState: ZoomableState,
    private val offset: MutableState<Offset>,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            val scale = keyboardScale.floatValue
            keyboardScaleAnimation(scale) { keyboardScale.floatValue = it }
        }

        // Only an exact scale of 2.0f, read while invoke runs, triggers the zoom and offset reset.
        if (keyboardScale.floatValue == 2.0f) {
            scope.launch {
                zoomableState.resetZoom()
                keyboardOffsetAnimation(
                    oldOffset = offset.value,
                    newOffset = Offset.Zero
                ) {
                    offset.value = it
                }
            }
        }
    }
}
