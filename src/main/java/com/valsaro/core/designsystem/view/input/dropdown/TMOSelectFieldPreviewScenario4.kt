/*
 * Shows the select field with both supporting text and an error message, each long enough to wrap,
 * so stacked multi-line helper text can be checked in the preview theme for the given style.
 */
package com.valsaro.core.designsystem.view.input.dropdown

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

@Composable
internal fun TMOSelectFieldPreviewScenario4(
    style: PreviewStyle,
) {
    val options = listOf("Option 1", "Option 2", "Option 3")
    // Starts on the first option; onSelected receives an index, which is mapped back through
    // options before being stored, so the field redraws with the picked string.
    var selectedOption by remember { mutableStateOf(options[0]) }
    PreviewTheme(style = style) {
        TMOSelectField(
            label = "Label",
            options = options,
            selectedOption = selectedOption,
            onSelected = { selectedOption = options[it] },
            isError = true,
            supportingText = "Here is a looooooonggggg multi-line supporting text that should wrap to the next line",
            errorMessage = "Here is a looooooonggggg multi-line error message that should wrap to the next line",
        )
    }
}
