/*
 * A function object that writes each input string into the given MutableState, matching the shape
 * of an onValueChange callback.
 */
package com.valsaro.core.designsystem.view.input.textarea

import androidx.compose.runtime.MutableState

private class TMOTextAreaScenario7OnValueChange(
    private val state: MutableState<String>
) : (String) -> Unit {
    override fun invoke(input: String) {
        state.value = input
    }
}
