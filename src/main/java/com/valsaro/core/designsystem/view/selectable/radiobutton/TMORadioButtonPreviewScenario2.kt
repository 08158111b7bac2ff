/*
 * Interactive preview of two radio buttons that both show a hint line. A single String state names
 * the chosen option, and each button is selected when that string equals its own option name.
 * Clicking a button stores its name, so only one choice holds at a time without clearing any other
 * flags.
 */
package com.valsaro.core.designsystem.view.selectable.radiobutton

import androidx.compose.foundation.layout.Arrangement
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
 * Rendered once per style from PreviewStyleProvider inside PreviewTheme.
 */
@Composable
@Preview
private fun TMORadioButtonPreviewScenario2(
    @PreviewParameter(PreviewStyleProvider::class) style: PreviewStyle,
) = PreviewTheme(style = style) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // Starts at "Option 1", so the first button opens selected; a value matching neither name
        // would leave both buttons unselected.
        var selected by remember { mutableStateOf("Option 1") }
        // Both buttons pass the same body, so hint lines under the selected and unselected states
        // can be compared side by side.
        TMORadioGroup(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Selected radio button with hint text
            TMORadioButton(
                label = "Lorem ipsum dolor sit amet.",
                selected = selected == "Option 1",
                onClick = {
                    selected = "Option 1"
                },
                body = "Email@example.com",
            )
            // Un-selected radio button with hint text
            TMORadioButton(
                label = "Lorem ipsum dolor sit amet.",
                selected = selected == "Option 2",
                onClick = {
                    selected = "Option 2"
                },
                body = "Email@example.com",
            )
        }
    }
}
