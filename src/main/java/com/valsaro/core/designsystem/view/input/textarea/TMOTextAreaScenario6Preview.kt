/*
 * Previews TMOTextArea with a long eyebrow label, a 1000-character limit and an errorMessage that
 * depends on the text. The state starts as the exact trigger string, so the message is passed at
 * first and only while the text still equals that string.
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
fun TMOTextAreaScenario6(
    style: PreviewStyle
) {
    val state = remember { mutableStateOf(textAreaHeight) }
    PreviewTheme(style = style) {
        TMOTextArea(
            eyebrowLabel = "This is a multiline label that is serving as an example for long eyebrow labels",
            value = state.value,
            currentCharacters = state.value.length,
            maxCharacters = 1000,
            helperText = "Please do not include any personal information in your response",
            onValueChange = {
                state.value = it
            },
            modifier = Modifier.fillMaxWidth(),
            errorMessage =
            if (state.value == "This will provide an error") {
                "This error message only appears if the value of the text area is 'This will provide an error' If the " +
                    "value is not 'This will provide an error' the error message should disappear"
            } else {
                // Null for any other text, including empty, so TMOTextArea receives no error
                // message in that case.
                null
            }
        )
    }
}

/**
 * Matches the string compared in the errorMessage check exactly, so the preview opens in the error
 * case.
 */
private val textAreaHeight = "This will provide an error"
