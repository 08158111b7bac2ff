/*
 * Filters typed expiry date text before sending it as OnExpirationDateChanged, capping its length
 * and dropping a leading digit that cannot start a month.
 */
package com.valsaro.payment.ui.addacard

import androidx.compose.ui.text.input.TextFieldValue

internal class ExpiryDateAndCVV112(
    private val uiState: AddACardState,
    private val event: (AddACardEvent) -> Unit
) : (TextFieldValue) -> Unit {
    override fun invoke(inputText: TextFieldValue) {
        // The cap comes from the stored date, not the new text: a leading 0 or 1 allows 4
        // characters, anything else or empty allows 3.
        val maxLength =
            if (uiState.expirationDate.isNotEmpty() && (uiState.expirationDate.first() == '0' || uiState.expirationDate.first() == '1')) 4 else 3

        val newText = inputText.annotatedString.text
        var correctedText = newText


        // For example, "12345" with stored "1234" is cut to "1234".
        if (newText.length > maxLength) {
            correctedText = newText.substring(0, maxLength)
        } else if (newText.length == 2 && newText.first() == '1' && newText[1] !in listOf(
                '0',
                '1',
                '2'
            )
        ) {
            // "13" to "19" are not months, so "13" becomes "3".
            correctedText = correctedText.drop(1)
        } else if (newText.length == 2 && newText.first() == '0' && newText[1] in listOf('0')) {
            // "00" likewise becomes "0".
            correctedText = correctedText.drop(1)
        }

        event(AddACardEvent.OnExpirationDateChanged(correctedText))

    }

}
