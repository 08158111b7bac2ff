/*
 * The same ripple-free theme for the radius screen. All four positional alphas are zero, so no
 * ripple appears on drag, focus, hover or press.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Custom no-ripple theme
internal object KWNoRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor(): Color = Color.Unspecified

    /**
     * Argument order does not matter here because every value is zero.
     */
    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlpha(0f, 0f, 0f, 0f)
}
