/*
 * Previews the full text area with a label, hint and character limit, holding the typed text in
 * local state that the change callback updates.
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
@MultiDevicePreview(
    widthDp = 1024,
    group = "Standard",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
internal fun TMOTextAreaScenario1(style: PreviewStyle) {
    // Remembered across recompositions and starting empty, so the first frame shows zero
    // characters.
    var value by remember { mutableStateOf("") }

    PreviewTheme(style = style) {
        // valueLength is derived from value, so typing "hello" passes 5 against the 10_000 limit.
        TMOTextArea(
            label = "Share Feedback",
            value = value,
            valueLength = value.length,
            maxLength = 10_000,
            hint = "Please do not include any personal information in your response",
            onTextChange = { value = it },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
