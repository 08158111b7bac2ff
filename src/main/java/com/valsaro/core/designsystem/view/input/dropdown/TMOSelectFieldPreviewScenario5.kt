/*
 * Shows the select field with nothing selected and a one-item option list, without the error
 * state, inside the preview theme for the given style.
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
internal fun TMOSelectFieldPreviewScenario5(
    style: PreviewStyle,
) {
    val options = listOf("")
    // Typed as String? because null stands for no selection here; choosing index 0 stores the
    // list's single item and replaces the null.
    var selectedOption: String? by remember { mutableStateOf<String?>(null) }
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
