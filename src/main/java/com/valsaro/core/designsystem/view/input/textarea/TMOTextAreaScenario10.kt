/*
 * Previews the text area under a long two-sentence label, with a bio hint and a 10_000 character
 * limit.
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
internal fun TMOTextAreaScenario10(style: PreviewStyle) {
    // Holds the only copy of the typed text, and it begins as an empty string.
    var value by remember { mutableStateOf("") }

    PreviewTheme(style = style) {
        // onTextChange writes each edit back into value, which recomposes this call with the new
        // text and its length; without that write the area keeps receiving "".
        TMOTextArea(
            label = "Please type your bio here.  It is very important that this information is accurate.",
            value = value,
            valueLength = value.length,
            maxLength = 10_000,
            hint = "Please discuss your experience and qualifications",
            onTextChange = { value = it },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
