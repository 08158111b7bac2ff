/*
 * Gives a ripple theme with an unspecified colour and all four alphas at zero, so touched
 * components show no ripple. The file-wide suppression lets the deprecated RippleTheme API
 * compile.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object NoRippleTheme: RippleTheme {

    @Composable
    override fun defaultColor(): Color = Color.Unspecified

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlpha(
        pressedAlpha = 0f,
        focusedAlpha = 0f,
        draggedAlpha = 0f,
        hoveredAlpha = 0f
    )
}
