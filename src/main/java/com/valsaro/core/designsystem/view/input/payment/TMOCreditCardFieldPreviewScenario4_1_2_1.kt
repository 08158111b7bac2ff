/*
 * Adapts a mutable text state into a string callback that overwrites the state with each value.
 */
package com.valsaro.core.designsystem.view.input.payment

import androidx.compose.runtime.MutableState

private class TMOCreditCardFieldPreviewScenario4_1_2_1(private val textInput: MutableState<String>) :
    (String) -> Unit {
    override fun invoke(text: String) {
        textInput.value = text
    }

}
