/*
 * Suspending scale reset that animates from the current keyboard scale and writes each callback
 * value back into that same state.
 */
package com.valsaro.core.designsystem.view.imagegallery

import androidx.compose.runtime.MutableFloatState

internal class KeyboardScaleResetJob(
    private val keyboardScale: MutableFloatState
) {
    suspend operator fun invoke() {
        val scale = keyboardScale.floatValue
        keyboardScaleAnimation(scale) { keyboardScale.floatValue = it }
    }
}
