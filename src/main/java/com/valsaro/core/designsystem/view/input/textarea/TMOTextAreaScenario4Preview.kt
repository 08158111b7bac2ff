/*
 * Previews TMOTextAreaDefaults with an eyebrow label, placeholder, helper text, error message and
 * static error text all set at once. The value starts empty and is held in remembered state under
 * the given PreviewStyle.
 */
package com.valsaro.core.designsystem.view.input.textarea

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier

import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

@Composable
fun TMOTextAreaScenario4(
    style: PreviewStyle
) {
    // Remembered so that text typed in an interactive preview survives recomposition instead of
    // resetting to empty.
    val state = remember { mutableStateOf("") }
    PreviewTheme(style = style) {
        // onValueChange writes each new value back into state, and that is the only way the shown
        // text changes.
        TMOTextAreaDefaults(
            eyebrowLabel = "Comments*",
            value = state.value,
            placeholderText = "What did you like or dislike about the app?",
            onValueChange = {
                state.value = it
            },
            modifier = Modifier.fillMaxWidth(),
            helperText = "Optional comments to help us improve our user experience",
            errorMessage = "Persistent Error Message",
            staticErrorText = "Comments required",
        )
    }
}
