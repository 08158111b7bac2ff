/*
 * Shows the select field with the last of three options preselected and no error, inside the
 * preview theme for the given style.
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
internal fun TMOSelectFieldPreviewScenario6(
    style: PreviewStyle,
) {
    val options = listOf("Option 1", "Option 2", "Option 3")
    // Index 2 is the last entry of the three-item list, so the field opens on Option 3; later
    // picks replace it through onSelected's index lookup.
    var selectedOption by remember { mutableStateOf(options[2]) }
    PreviewTheme(style = style) {
        TMOSelectField(
            label = "Label",
            options = options,
            selectedOption = selectedOption,
            onSelected = { selectedOption = options[it] },
            isError = false,
        )
    }
}
