/*
 * Converts a chosen index into the TMOButtonGroupSpan constant at that position and writes it to
 * the shared state; an out-of-range index throws.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.runtime.MutableState

class TMOButtonGroupScenario1SpanSelector(
    private val spanSelectedItem: MutableState<TMOButtonGroupSpan>
) : (Int) -> Unit {
    override fun invoke(itemIndex: Int) {
        spanSelectedItem.value = TMOButtonGroupSpan.values()[itemIndex]
    }
}
