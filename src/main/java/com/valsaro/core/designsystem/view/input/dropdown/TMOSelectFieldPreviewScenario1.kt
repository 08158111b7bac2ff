/*
 * Renders a select field inside PreviewTheme with three options, no initial selection and no
 * supporting text, keeping the picked option in remembered state that feeds back in as
 * selectedOption, so choosing an item changes the shown value.
 */
package com.valsaro.core.designsystem.view.input.dropdown

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

/**
 * SelectField Preview Scenario 1 -
 * Select Field with no default value and no supporting text.
 */
@Composable
internal fun TMOSelectFieldPreviewScenario1(
    style: PreviewStyle,
) {
    val myOptions = listOf("Option 1", "Option 2", "Option 3")
    // Starts as null, so TMOSelectField gets no selected option until the first pick; onSelected
    // maps the index back through myOptions.
    val selectedOptionSaver = remember { mutableStateOf<String?>(null) }

    PreviewTheme(style = style) {
        TMOSelectField(
            label = "Label",
            options = myOptions,
            selectedOption = selectedOptionSaver.value,
            onSelected = { index ->
                selectedOptionSaver.value = myOptions[index]
            },
            enabled = true,
        )
    }
}
