/*
 * Interactive preview of three radio buttons in a group, with the second selected at start and
 * carrying a hint line. Selection is held in three separate Boolean states. Each button's click
 * handler sets its own flag true and the other two false, so exactly one stays selected after any
 * click.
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
 * Rendered once for each style supplied by PreviewStyleProvider, with PreviewTheme applying that
 * style around the content.
 */
@Composable
@Preview
private fun TMORadioButtonPreviewScenario1(
    @PreviewParameter(PreviewStyleProvider::class) style: PreviewStyle,
) = PreviewTheme(style = style) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // These flags live inside the Row's content; adding a button means adding a flag and
        // clearing it in every other handler, or two buttons could show as selected together.
        var selected1 by remember { mutableStateOf(false) }
        var selected2 by remember { mutableStateOf(true) }
        var selected3 by remember { mutableStateOf(false) }
        // TMORadioButton extends TMORadioGroupScope, so it can only be called inside this group's
        // content.
        TMORadioGroup(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Un-selected radio button (No hint text)
            TMORadioButton(
                label = "Lorem ipsum dolor sit amet.",
                selected = selected1,
                onClick = {
                    selected1 = true
                    selected2 = false
                    selected3 = false
                },
            )
            // Selected radio button with hint text
            TMORadioButton(
                label = "Lorem ipsum dolor sit amet.",
                selected = selected2,
                onClick = {
                    selected1 = false
                    selected2 = true
                    selected3 = false
                },
                body = "Hint text",
            )
            // Un-selected radio button (No hint text)
            TMORadioButton(
                label = "Lorem ipsum dolor sit amet.",
                selected = selected3,
                onClick = {
                    selected1 = false
                    selected2 = false
                    selected3 = true
                },
            )
        }
    }
}
