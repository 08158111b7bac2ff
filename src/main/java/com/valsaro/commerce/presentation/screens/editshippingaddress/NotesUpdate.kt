/*
 * Copies the notes text into the state as given, with no check and no error field.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

class NotesUpdate(val notes: String): (EditShippingState) -> EditShippingState {
    override fun invoke(uiState: EditShippingState): EditShippingState {
        return uiState.copy(
            notes = notes
        )

    }
}
