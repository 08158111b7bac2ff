/*
 * Resets keyboard zoom. It always launches KeyboardScaleResetJob. When keyboardScale reads exactly
 * 2f at call time, it also launches ResetZoomOffset, which resets the zoomable state and then
 * moves the offset back to zero.
 */
package com.valsaro.core.designsystem.view.imagegallery

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.saket.telephoto.zoomable.ZoomableState

internal class ResetZoomLambda internal constructor(
    private val scope: CoroutineScope,
    private val keyboardScale: MutableFloatState,
    private val zoomableState: ZoomableState,
    private val offset: MutableState<Offset>
) : () -> Unit {
    override fun invoke() {
        scope.launch { KeyboardScaleResetJob(keyboardScale).invoke() }
        // Any other scale, including 1f, leaves the zoomable state and the pan offset unchanged.
        if (keyboardScale.value == 2f) {
            scope.launch { ResetZoomOffset(zoomableState, offset).invoke() }
        }
    }
}
