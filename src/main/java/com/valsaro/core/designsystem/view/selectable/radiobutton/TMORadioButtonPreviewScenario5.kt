/*
 * Interactive preview of two radio buttons, the first with a hint line, where the group sits in a
 * weighted Column instead of filling the Row directly. It starts with the second option selected.
 * One String state, compared in each button, tracks the choice.
 */
package com.valsaro.core.designsystem.view.selectable.radiobutton

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import androidx.compose.ui.tooling.preview.Preview
import com.valsaro.core.designsystem.preview.PreviewStyleProvider

/**
 * Rendered once per style from PreviewStyleProvider, inside PreviewTheme.
 */
@Composable
@Preview
private fun TMORadioButtonPreviewScenario5(
    @PreviewParameter(PreviewStyleProvider::class) style: PreviewStyle,
) = PreviewTheme(style = style) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // Starts at "Option 2", so the plain button opens selected and the hinted one does not.
        var selected by remember { mutableStateOf("Option 2") }
        // As the only child, the Column gets all the width the Row has left after its horizontal
        // padding through weight(1F).
        Column(
            modifier = Modifier.weight(1F),
        ) {
            // Called with no modifier argument, unlike the other previews, which pass
            // fillMaxWidth.
            TMORadioGroup(
            ) {
                // Base radio button with hint text
                TMORadioButton(
                    label = "Lorem ipsum dolor sit amet.",
                    selected = selected == "Option 1",
                    onClick = {
                        selected = "Option 1"
                    },
                    body = "Email@example.com",
                )
                // Base radio button
                TMORadioButton(
                    label = "Lorem ipsum dolor sit amet.",
                    selected = selected == "Option 2",
                    onClick = {
                        selected = "Option 2"
                    },
                )
            }
        }
    }
}
