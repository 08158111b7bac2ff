/*
 * Ripple theme for the secondary button: its color is the theme's pressed secondary background
 * passed through darkenRippleColor. The color is read while composing, so it follows the current
 * color scheme.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.valsaro.core.designsystem.view.button

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.valsaro.core.designsystem.helpers.darkenRippleColor
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * An object is enough here because it holds no state; every color comes from TMOTheme on each
 * call.
 */
internal object TMOSecondaryButtonRippleTheme : RippleTheme {

    @Composable
    override fun defaultColor(): Color {
        return darkenRippleColor(TMOTheme.colorScheme.component.secondaryButtonBackgroundPressed)
    }

    @Composable
    override fun rippleAlpha(): RippleAlpha {
        // These alphas match TMOPrimaryButtonRippleTheme, so both buttons ripple at the same
        // strengths.
        return RippleAlpha(
            pressedAlpha = 0.5f,
            focusedAlpha = 0.3f,
            draggedAlpha = 1.0f,
            hoveredAlpha = 1.0f,
        )
    }
}
