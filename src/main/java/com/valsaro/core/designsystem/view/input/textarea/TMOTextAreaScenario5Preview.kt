/*
 * Previews TMOTextArea preloaded with a long sentence, a 10000-character limit and a counter taken
 * from the current text length. The preview therefore opens with content rather than an empty
 * area.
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
fun TMOTextAreaScenario5(
    style: PreviewStyle
) {
    // Seeded from the file-private text at the bottom of this file, and each edit replaces it
    // through onValueChange.
    val state = remember { mutableStateOf(textAreaHeight) }
    PreviewTheme(style = style) {
        TMOTextArea(
            eyebrowLabel = "Share Feedback",
            value = state.value,
            currentCharacters = state.value.length,
            maxCharacters = 10000,
            helperText = "Please do not include any personal information in your response",
            onValueChange = {
                state.value = it
            },
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Private to this file, so the same name in the scenario 6 file does not clash at package level.
 */
private val textAreaHeight = "The Magenta Giant is one of the most awe-inspiring celestial bodies you'll ever encounter. With a radiant magenta hue, this massive star stands out in the vast expanse of space."
