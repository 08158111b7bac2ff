/*
 * Previews a disabled TMOTextArea that starts empty but is given a fixed errorText, so the
 * disabled flag and an error are passed together.
 */
package com.valsaro.core.designsystem.view.input.textarea

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

@Composable
fun TMOTextAreaScenario8(
    style: PreviewStyle
) {
    // Starts empty, so numberOfCharacters is 0 against a maxLength of 500. onValueChange still
    // writes back here even though enabled is false.
    var value by remember { mutableStateOf("") }

    PreviewTheme(style = style) {

        // errorText is a constant rather than being derived from the length, so it is passed
        // whatever the value holds.
        TMOTextArea(
            title = "Share Feedback",
            onValueChange = { value = it },
            placeholderText = "Please do not include any personal information in your response",
            value = value,
            enabled = false,
            maxLength = 500,
            errorText = "Disabled error",
            numberOfCharacters = value.length,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
