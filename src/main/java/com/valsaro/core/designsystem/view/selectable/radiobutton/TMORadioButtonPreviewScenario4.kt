/*
 * Preview of two disabled radio buttons, one selected and one not, so the disabled fill and
 * disabled border colours can be checked. Nothing can change the selection: the state is read-only
 * and both click handlers are empty.
 */
package com.valsaro.core.designsystem.view.selectable.radiobutton

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
@Preview
@Composable
private fun TMORadioButtonPreviewScenario4(
    @PreviewParameter(PreviewStyleProvider::class) style: PreviewStyle,
) = PreviewTheme(style = style) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // selectableGroup marks this Row as a group of selectable items for accessibility, and it
        // wraps the radio group here.
        Row(
            modifier = Modifier
                .selectableGroup()
                .padding(horizontal = 15.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Declared with val, so no assignment is possible and "Option 1" stays selected for
            // the life of the preview.
            val selected by remember { mutableStateOf("Option 1") }
            // With enabled set to false on both buttons, each label takes the disabled text colour
            // and each circle the disabled selection colours. The selectable modifier also stops
            // reacting to taps.
            TMORadioGroup(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // Base radio button with hint text (disabled option 1)
                TMORadioButton(
                    label = "Lorem ipsum dolor sit amet.",
                    selected = selected == "Option 1",
                    onClick = { },
                    body = "Email@example.com",
                    enabled = false,
                )
                // Base radio button (disabled option 2)
                TMORadioButton(
                    label = "Lorem ipsum dolor sit amet.",
                    selected = selected == "Option 2",
                    onClick = { },
                    enabled = false,
                )
            }
        }
    }
}
