/*
 * Supplies a ripple theme that hides all touch feedback; the file-level suppress permits
 * implementing the deprecated RippleTheme interface.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object KWNoRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor() = Color.Transparent

    /**
     * Zero alpha in every state hides the ripple even if the colour were visible.
     */
    @Composable
    override fun rippleAlpha() = RippleAlpha(
        pressedAlpha = 0.0f,
        focusedAlpha = 0.0f,
        draggedAlpha = 0.0f,
        hoveredAlpha = 0.0f
    )
}
