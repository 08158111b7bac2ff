/*
 * Holds the arguments for CustomTextView and passes them on when invoke runs inside a composition.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

class CustomTextViewContent(
    val content: String,
    val fontSize: TextUnit,
    val color: Color,
    val textStyle: Int,
    val textAlign: TextAlign,
    val lineHeight: TextUnit,
) {
    @Composable
    operator fun invoke() {

        // Arguments go by position, so their order must match CustomTextView's parameters;
        // fontSize and lineHeight share the TextUnit type, so swapping them still compiles.
        CustomTextView(
            content,
            fontSize,
            color,
            textStyle,
            textAlign,
            lineHeight
        )
    }
}
