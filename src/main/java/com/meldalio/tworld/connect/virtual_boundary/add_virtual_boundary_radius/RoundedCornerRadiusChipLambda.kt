/*
 * Composable pass-through that hands content, contentColor, borderColor and bgColor, by position
 * and in that order, to RoundedCornerRadiusChip.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
internal fun RoundedCornerRadiusChipLambda(
    content: String,
    contentColor: Color,
    borderColor: Color,
    bgColor: Color,
) {
    RoundedCornerRadiusChip(content, contentColor, borderColor, bgColor)
}
