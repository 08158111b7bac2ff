/*
 * Previews the defaults variant of the text area in the "defaults" preview group, passing only a
 * label, value, hint, change callback and modifier.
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
    group = "defaults",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
internal fun TMOTextAreaScenario2(style: PreviewStyle) {
    // Starts empty and survives recomposition through remember.
    var value by remember { mutableStateOf("") }

    PreviewTheme(style = style) {
        // Unlike the TMOTextArea scenarios, no length or limit is passed here; each edit is stored
        // back into value through onTextChange.
        TMOTextAreaDefaults(
            label = "Share Feedback",
            value = value,
            hint = "Please do not include any personal information in your response",
            onTextChange = { value = it },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
