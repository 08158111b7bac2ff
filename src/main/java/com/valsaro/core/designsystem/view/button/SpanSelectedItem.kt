/*
 * Produces a new observable group span state whose initial value is FILL.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SpanSelectedItem : () -> MutableState<TMOButtonGroupSpan> {
    /**
     * Callers receive distinct state per call.
     */
    override operator fun invoke(): MutableState<TMOButtonGroupSpan> = mutableStateOf(TMOButtonGroupSpan.FILL)
}
