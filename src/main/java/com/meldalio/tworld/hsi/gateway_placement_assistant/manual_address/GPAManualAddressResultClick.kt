/*
 * Handles a tap on one address suggestion. In order, it fills the search field with the chosen
 * full address, reports the selection as an event, clears focus and enables the next step.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.manual_address

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

internal class GPAManualAddressResultClick(
    private val onSearchFieldChanged: (TextFieldValue) -> Unit,
    private val item: GPAManualAddress,
    private val onEvent: (GPAManualAddressEvent) -> Unit,
    private val focusManager: FocusManager,
    private val enableNext: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The selection is collapsed at the text length, e.g. 12 for a 12-character address, which
        // puts the cursor after the last character.
        onSearchFieldChanged.invoke(
            TextFieldValue(
                text = item.fullAddress,
                selection = TextRange(item.fullAddress.length)
            )
        )
        onEvent.invoke(GPAManualAddressEvent.ResultSelected(item))
        focusManager.clearFocus()
        enableNext.value = true
    }
}
