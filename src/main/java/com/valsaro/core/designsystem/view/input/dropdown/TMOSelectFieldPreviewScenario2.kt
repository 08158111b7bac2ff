/*
 * Renders a select field inside PreviewTheme with three options, one preselected, and a supporting
 * text line; each pick is stored in remembered state that is passed back as selectedOption.
 */
package com.valsaro.core.designsystem.view.input.dropdown

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

/**
 * SelectField Preview Scenario 2 -
 * Select Field with default value and supporting text.
 */
@Composable
internal fun TMOSelectFieldPreviewScenario2(
    style: PreviewStyle,
) {
    val myOptions = listOf("Option 1", "Option 2", "Option 3")
    // Index 1 preselects "Option 2"; picking index 0 then stores "Option 1" through onSelected,
    // replacing it on recomposition.
    val selectedOptionSaver = remember { mutableStateOf(myOptions[1]) }

    PreviewTheme(style = style) {
        TMOSelectField(
            label = "Label",
            options = myOptions,
            selectedOption = selectedOptionSaver.value,
            onSelected = { index ->
                selectedOptionSaver.value = myOptions[index]
            },
            enabled = true,
            supportingText = "Here is some supporting text",
        )
    }
}
