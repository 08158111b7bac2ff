/*
 * Stores the TMOButtonSize at the chosen index in the shared state; index 0 selects the first
 * declared size, and an out-of-range index throws.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.runtime.MutableState

class TMOButtonGroupScenario1SizeSelector(
    private val sizeSelectedItem: MutableState<TMOButtonSize>
) : (Int) -> Unit {
    override fun invoke(itemIndex: Int) {
        sizeSelectedItem.value = TMOButtonSize.values()[itemIndex]
    }
}
