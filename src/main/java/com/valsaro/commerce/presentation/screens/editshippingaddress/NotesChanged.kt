package com.valsaro.commerce.presentation.screens.editshippingaddress

import androidx.compose.runtime.MutableState

/**
 * With maxLength 3 and current text "abc", typing "abcd" keeps "abc" and reports "abc" again.
 */
class NotesChanged(
    private val maxLength: Int,
    private val onEvent: (EditShippingAddressEvent) -> Unit,
    private val noteText: MutableState<String>
) : (String) -> Unit {

    override fun invoke(notes: String) {
        // Input longer than maxLength is ignored; the current text is reported either way
        if (notes.length <= maxLength) {
            noteText.value = notes
        }
        onEvent(EditShippingAddressEvent.OnNotesAddressChange(noteText.value))
    }
}
