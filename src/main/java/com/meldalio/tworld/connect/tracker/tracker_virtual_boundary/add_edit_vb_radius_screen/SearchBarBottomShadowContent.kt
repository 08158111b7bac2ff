package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.runtime.Composable

/**
 * Draws the bottom shadow with the stored colour, alpha and height.
 */
internal class SearchBarBottomShadowContent(
private val color: Long,
private val alpha: Float,
private val height: Float
) : @Composable () -> Unit {
@Composable
override fun invoke() {
SerachBarBottomShadow(color, alpha, height)
}
}
