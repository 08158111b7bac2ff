/*
 * Wraps a checked-change callback. It first stores the new value in the given Compose state, so
 * readers of that state recompose, and then forwards the same value to the callback.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import androidx.compose.runtime.MutableState

internal class QuestionCheckedChangeListener(
    private val checkedState: MutableState<Boolean>,
    private val onCheckedChange: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        checkedState.value = checked
        onCheckedChange(checked)
    }
}
