/*
 * Produces new observable size state, starting at LARGE.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SizeSelectedItem : () -> MutableState<TMOButtonSize> {
    /**
     * Each call returns independent state.
     */
    override operator fun invoke(): MutableState<TMOButtonSize> = mutableStateOf(TMOButtonSize.LARGE)
}
