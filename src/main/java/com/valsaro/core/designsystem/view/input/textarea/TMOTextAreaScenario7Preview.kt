/*
 * Previews a TMOTextArea whose starting text is already longer than its maxLength of 10. The error
 * text is recomputed from the current value each time the composable runs.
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
fun TMOTextAreaScenario7(
    style: PreviewStyle
) {
    // Held in remembered state and replaced by onValueChange, so edits recompose the preview. The
    // starting text is far past 10 characters, so errorText is non-null at first.
    var value by remember { mutableStateOf("This is over the limit! Delete some characters to get under the limit") }

    PreviewTheme(style = style) {

        // errorText and numberOfCharacters both come from value.length. At 11 characters the error
        // is set; at exactly 10 it becomes null, because the check is strictly greater than 10.
        TMOTextArea(
            title = "Share Feedback",
            onValueChange = { value = it },
            supportText = "Support Text",
            placeholderText = "Please do not include any personal information in your response",
            value = value,
            maxLength = 10,
            errorText = if (value.length > 10) "You are over the max length" else null,
            numberOfCharacters = value.length,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
