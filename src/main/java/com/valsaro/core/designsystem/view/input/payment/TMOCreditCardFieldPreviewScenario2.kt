/*
 * Previews the credit card field with a short label and a Done keyboard action, under the given
 * preview theme, with the typed text held in remembered state.
 */
package com.valsaro.core.designsystem.view.input.payment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

@Composable
fun TMOCreditCardFieldPreviewScenario2(style: PreviewStyle) {
    // remember keeps the text across recompositions. onValueChange writes each edit back so the
    // field displays it.
    val textInput = remember { mutableStateOf("") }

    PreviewTheme(style = style) {
        // On Done, defaultKeyboardAction runs Compose's default handling for that IME action
        // instead of custom code.
        TMOCreditCardField(
            label = "Credit Card",
            value = textInput.value,
            onValueChange = { textInput.value = it },
            modifier = Modifier.fillMaxWidth(),
            keyboardActions = KeyboardActions(
                onDone = {
                    defaultKeyboardAction(ImeAction.Done)
                }
            )
        )
    }

}
