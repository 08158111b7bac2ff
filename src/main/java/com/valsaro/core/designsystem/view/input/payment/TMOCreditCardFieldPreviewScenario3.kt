/*
 * Previews the credit card field in a steady error state with supporting text and a forced card
 * icon, while the typed text is kept in remembered state.
 */
package com.valsaro.core.designsystem.view.input.payment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

@Composable
fun TMOCreditCardFieldPreviewScenario3(style: PreviewStyle) {
    // Only the value changes as the user types. The error message stays because nothing here ever
    // clears it.
    val textInput = remember { mutableStateOf("") }

    // style selects the theme variant that the preview renders in.
    PreviewTheme(style = style) {
        // The icon is fixed to American Express whatever is typed, and errorMessage is passed with
        // supportingText from the start.
        TMOCreditCardField(
            label = "Credit Card",
            value = textInput.value,
            onValueChange = { textInput.value = it },
            modifier = Modifier.fillMaxWidth(),
            cardIcon = TMOCreditCardFieldIcon.AMERICAN_EXPRESS,
            supportingText = "Your credit card number is a long (usually 16 digit) number displayed on your card",
            errorMessage = "Persistent Error"
        )
    }

}
