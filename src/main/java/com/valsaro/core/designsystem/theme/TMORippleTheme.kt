/*
 * Supplies a ripple theme that colors ripples with the current scheme's overlay color.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.valsaro.core.designsystem.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object TMORippleTheme : RippleTheme {
  @Composable
  override fun defaultColor(): Color = TMOTheme.getColorScheme().overlayColor

  /**
   * Passes !isDarkTheme() as the library's light-theme flag, so the default alpha follows the
   * active mode.
   */
  @Composable
  override fun rippleAlpha(): RippleAlpha =
    RippleTheme.defaultRippleAlpha(
      defaultColor(),
      !TMOTheme.isDarkTheme()
    )
}
