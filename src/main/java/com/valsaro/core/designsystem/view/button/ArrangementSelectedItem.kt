/*
 * Supplies a new observable arrangement state that starts at VERTICAL.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ArrangementSelectedItem : () -> MutableState<TMOButtonGroupArrangement> {
    /**
     * Every call creates separate state, so callers never share selections.
     */
    override operator fun invoke(): MutableState<TMOButtonGroupArrangement> = mutableStateOf(TMOButtonGroupArrangement.VERTICAL)
}
