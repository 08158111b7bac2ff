/*
 * Previews the credit card field with a label of two long sentences, filling the width under the
 * given preview theme. The typed text is kept in remembered state.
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
fun TMOCreditCardFieldPreviewScenario10(style: PreviewStyle) {
    // Starts empty. Each edit is written back here, so the field recomposes showing the typed
    // text.
    val textInput = remember { mutableStateOf("") }

    PreviewTheme(style = style) {
        TMOCreditCardField(
            label = "Please type your card number here.  It is very important that this information is accurate.",
            value = textInput.value,
            onValueChange = { textInput.value = it },
            modifier = Modifier.fillMaxWidth()
        )
    }

}
