/*
 * Previews the defaults variant of the text area with helper text and an error message added to
 * the label, hint and typed value, wrapped in the preview theme for the given style.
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

/**
 * @viewType INPUTS.TEXT AREA
 */
@Composable
internal fun TMOTextAreaScenario3(style: PreviewStyle) {
    // A remembered empty string that onTextChange replaces on each edit.
    var value by remember { mutableStateOf("") }

    PreviewTheme(style = style) {
        // errorText is a constant, not computed from value, so it stays the same whatever is
        // typed.
        TMOTextAreaDefaults(
            label = "Share Feedback",
            value = value,
            hint = "Please do not include any personal information in your response",
            helperText = "Optional comments to help us improve our user experience",
            onTextChange = { value = it },
            modifier = Modifier
                .fillMaxWidth(),
            errorText = "Persistent Error Message"
        )
    }
}
