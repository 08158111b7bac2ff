/*
 * Shows the select field in its error state with an error message, inside the preview theme for
 * the given style; the first of three options starts selected.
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
internal fun TMOSelectFieldPreviewScenario3(
    style: PreviewStyle,
) {
    val options = listOf("Option 1", "Option 2", "Option 3")
    // Remembered so a pick survives recomposition; onSelected receives an index, which is looked
    // up in options before being stored here.
    var selectedOption by remember { mutableStateOf(options[0]) }
    PreviewTheme(style = style) {
        TMOSelectField(
            label = "Label",
            options = options,
            selectedOption = selectedOption,
            onSelected = { selectedOption = options[it] },
            isError = true,
            errorMessage = "Here is an error message",
        )
    }
}
