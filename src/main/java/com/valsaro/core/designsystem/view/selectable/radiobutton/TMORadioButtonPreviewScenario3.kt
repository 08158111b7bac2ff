/*
 * Uses the same single-string selection as the hint previews, but with two plain radio buttons and
 * no body text, showing the basic selected and unselected look.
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
 * One rendering per style value from PreviewStyleProvider, wrapped in PreviewTheme.
 */
@Composable
@Preview
private fun TMORadioButtonPreviewScenario3(
    @PreviewParameter(PreviewStyleProvider::class) style: PreviewStyle,
) = PreviewTheme(style = style) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // Clicking a button writes its option name here, and both buttons recompose with the new
        // comparison result. Clicking the button that is already selected stores the same value
        // again, so the selection stays.
        var selected by remember { mutableStateOf("Option 1") }
        // No body is given, so neither button emits the hint Text under its row.
        TMORadioGroup(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Selected radio button
            TMORadioButton(
                label = "Lorem ipsum dolor sit amet.",
                selected = selected == "Option 1",
                onClick = {
                    selected = "Option 1"
                },
            )
            // Un-selected radio button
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
