/*
 * Wraps SerachBarBottomShadow as a composable with no arguments, fixing its colour, alpha and
 * height at construction so it can be passed as a slot.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

internal class SearchBarBottomShadowContent(
private val color: Color,
private val alpha: Float,
private val height: Dp
) : @Composable () -> Unit {
@Composable
override fun invoke() {
SerachBarBottomShadow(color, alpha, height)
}
}
