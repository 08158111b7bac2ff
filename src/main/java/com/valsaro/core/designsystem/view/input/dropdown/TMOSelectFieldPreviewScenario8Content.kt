/*
 * Previews an interactive TMOSelectField inside PreviewTheme with the given style, with three
 * options, isError set and a label that runs to two sentences. A remembered state holds the
 * current choice, and onSelected writes into it, so the field recomposes with the picked option.
 */
package com.valsaro.core.designsystem.view.input.dropdown

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

internal class TMOSelectFieldPreviewScenario8Content(
    private val style: PreviewStyle
) {
    @Composable
    operator fun invoke() {
        val options = listOf("Option 1", "Option 2", "Option 3")
        // Starts at null, meaning nothing is chosen, and is kept across recompositions. onSelected
        // gets an index into options, so index 1 stores "Option 2".
        var selectedOption by remember {
            mutableStateOf<String?>(null)
        }

        PreviewTheme(style = style) {
            TMOSelectField(
                label = "Please select an option.  It is very important that your " +
                        "selection is accurate.",
                options = options,
                selectedOption = selectedOption,
                onSelected = { selectedOption = options[it] },
                isError = true
            )
        }
    }
}
