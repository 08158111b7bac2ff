/*
 * A private composable that forwards its text and three colours, in the same order, to
 * RoundedCornerRadiusChiptoVb and adds nothing else.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
private fun RoundedCornerRadiusChipCall(
    content: String,
    contentColor: Color,
    borderColor: Color,
    bgColor: Color
) {
    RoundedCornerRadiusChiptoVb(
        content,
        contentColor,
        borderColor,
        bgColor
    )
}
