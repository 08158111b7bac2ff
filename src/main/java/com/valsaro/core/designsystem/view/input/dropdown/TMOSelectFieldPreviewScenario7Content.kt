/*
 * Previews TMOSelectField inside PreviewTheme with the given style, with eight options and nothing
 * selected.
 */
package com.valsaro.core.designsystem.view.input.dropdown

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

internal class TMOSelectFieldPreviewScenario7Content(
    private val style: PreviewStyle
) {
    @Composable
    operator fun invoke() {
        PreviewTheme(style = style) {
            // selectedOption is fixed at null and onSelected ignores its argument, so any pick
            // still shows no choice.
            TMOSelectField(
                label = "Please select an option",
                options = listOf(
                    "Option 1", "Option 2", "Option 3", "Option 4",
                    "Option 5", "Option 6", "Option 7", "Option 8"
                ),
                selectedOption = null,
                onSelected = {}
            )
        }
    }
}
