/*
 * Ripple theme for the primary button: it darkens a color given per instance and uses fixed ripple
 * alphas. The DEPRECATION_ERROR suppression lets it implement RippleTheme, which Compose
 * deprecated.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.valsaro.core.designsystem.view.button

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.valsaro.core.designsystem.helpers.darkenRippleColor

/**
 * The base color is passed in by the caller, whereas the secondary theme reads its color from
 * TMOTheme.
 */
internal class TMOPrimaryButtonRippleTheme(private val rippleColor: Color) : RippleTheme {

    @Composable
    override fun defaultColor(): Color {
        return darkenRippleColor(rippleColor)
    }

    @Composable
    override fun rippleAlpha(): RippleAlpha {
        return RippleAlpha(
            pressedAlpha = 0.5f,
            focusedAlpha = 0.3f,
            draggedAlpha = 1.0f,
            hoveredAlpha = 1.0f,
        )
    }
}
