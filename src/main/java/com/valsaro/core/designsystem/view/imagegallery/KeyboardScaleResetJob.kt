package com.valsaro.core.designsystem.view.imagegallery

import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block that toggles keyboardScale between 1x and 2x and returns when the animation ends.
 */
internal class KeyboardScaleResetJob(
    private val keyboardScale: MutableFloatState
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val scale = keyboardScale.floatValue
        keyboardScaleAnimation(scale) { keyboardScale.floatValue = it }
    }
}
