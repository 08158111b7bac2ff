/*
 * Holds six text settings and passes them unchanged to CustomTextView each time it is invoked.
 * This lets a fully configured text view be handed over as a @Composable () -> Unit.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

private class CustomTextViewRestart(
    private val content: String,
    private val fontSize: TextUnit,
    private val color: Color,
    private val textStyle: Int,
    private val textAlign: TextAlign,
    private val lineHeight: TextUnit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CustomTextView(
            content = content,
            fontSize = fontSize,
            color = color,
            textStyle = textStyle,
            textAlign = textAlign,
            lineHeight = lineHeight
        )
    }
}
