/*
 * Scenario 3 preview: it remembers a state holding an empty string and passes it to
 * TMOTextAreaScenario3Content inside PreviewTheme for the given style.
 */
package com.valsaro.core.designsystem.view.input.textarea

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf

import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

@Composable
fun TMOTextAreaScenario3(
    style: PreviewStyle
) {
    val state = remember { mutableStateOf("") }
    PreviewTheme(style = style) {
        TMOTextAreaScenario3Content(state)
    }
}
