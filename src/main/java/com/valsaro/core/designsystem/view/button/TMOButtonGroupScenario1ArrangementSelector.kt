/*
 * Maps a selected list index to the TMOButtonGroupArrangement constant at that position and writes
 * it into the shared state; an index outside the declared constants throws.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.runtime.MutableState

class TMOButtonGroupScenario1ArrangementSelector(
    private val arrangementSelectedItem: MutableState<TMOButtonGroupArrangement>
) : (Int) -> Unit {
    override fun invoke(itemIndex: Int) {
        arrangementSelectedItem.value = TMOButtonGroupArrangement.values()[itemIndex]
    }
}
