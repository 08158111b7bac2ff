/*
 * Gives one entry point to the design system's composition locals. Each getter returns the current
 * value of a CompositionLocal. The color, elevation and border getters also choose the dark or
 * light half of the TMOColorScheme in LocalColors, based on LocalThemeIsDarkMode. The properties
 * at the end are aliases over the getters, and several names lead to the same getter. Every member
 * is @Composable, so it can only be called during composition, and it returns whatever the nearest
 * provider above the caller supplies.
 */
package com.valsaro.core.designsystem.theme

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.theme.border.BrandBorderScheme
import com.valsaro.core.designsystem.theme.colors.BrandColorScheme
import com.valsaro.core.designsystem.theme.elevation.BrandElevationScheme
import com.valsaro.core.designsystem.theme.spacing.BrandSpacingScheme
import com.valsaro.core.designsystem.theme.typography.BrandTypeScheme
import com.valsaro.core.designsystem.view.button.TMOButtonColorScheme
import com.valsaro.core.designsystem.view.button.TMOButtonSize

object TMOTheme {
  @Composable
  fun getButtonColorScheme(): TMOButtonColorScheme {
    return LocalButtonColorScheme.current
  }

  @Composable
  fun getButtonSize(): TMOButtonSize {
    return LocalButtonSize.current
  }

  @Composable
  fun getColorScheme(): BrandColorScheme {
    // For example, when LocalThemeIsDarkMode is true this returns darkColors. Because the caller
    // reads both locals, it recomposes when either provided value changes.
    return if (isDarkTheme()) LocalColors.current.darkColors else LocalColors.current.lightColors
  }

  @Composable
  fun getElevationScheme(): BrandElevationScheme {
    // Uses the same mode test as getColorScheme, so colors, elevation and borders always come from
    // the same half of the scheme.
    return if (isDarkTheme()) LocalColors.current.darkElevation else LocalColors.current.lightElevation
  }

  @Composable
  fun getTypeScheme(): BrandTypeScheme {
    return LocalTypography.current
  }

  @Composable
  fun getSpacingScheme(): BrandSpacingScheme {
    return LocalSpacing.current
  }

  @Composable
  fun getBorderScheme(): BrandBorderScheme {
    return if (isDarkTheme()) LocalColors.current.darkBorders else LocalColors.current.lightBorders
  }

  @Composable
  fun getWindowSizeClass(): WindowSizeClass {
    return LocalWindowSizeClass.current
  }

  /**
   * The single dark-mode decision that the color, elevation and border getters and TMORippleTheme
   * all depend on.
   */
  @Composable
  fun isDarkTheme(): Boolean {
    return LocalThemeIsDarkMode.current
  }

  val colorScheme: BrandColorScheme
    @Composable @JvmName("colorScheme") get() = getColorScheme()

  val colors: BrandColorScheme
    @Composable @JvmName("colors") get() = getColorScheme()

  val elevationScheme: BrandElevationScheme
    @Composable @JvmName("elevationScheme") get() = getElevationScheme()

  val typeScheme: BrandTypeScheme
    @Composable @JvmName("typeScheme") get() = getTypeScheme()

  val typography: BrandTypeScheme
    @Composable @JvmName("typography") get() = getTypeScheme()

  val spacingScheme: BrandSpacingScheme
    @Composable @JvmName("spacingScheme") get() = getSpacingScheme()

  val spacing: BrandSpacingScheme
    @Composable @JvmName("spacing") get() = getSpacingScheme()

  val dimensions: BrandSpacingScheme
    @Composable @JvmName("dimensions") get() = getSpacingScheme()

  val dimens: BrandSpacingScheme
    @Composable @JvmName("dimens") get() = getSpacingScheme()

  val color: BrandColorScheme
    @Composable @JvmName("color") get() = getColorScheme()

  val currentSpacingScheme: BrandSpacingScheme
    @Composable @JvmName("currentSpacingScheme") get() = getSpacingScheme()

  val borderScheme: BrandBorderScheme
    @Composable @JvmName("borderScheme") get() = getBorderScheme()

  val buttonSize: TMOButtonSize
    @Composable @JvmName("buttonSize") get() = getButtonSize()

  val buttonColorScheme: TMOButtonColorScheme
    @Composable @JvmName("buttonColorScheme") get() = getButtonColorScheme()

  val windowSizeClass: WindowSizeClass
    @Composable @JvmName("windowSizeClass") get() = getWindowSizeClass()

  /**
   * A Boolean property named isDarkTheme would by default get the JVM getter isDarkTheme, which
   * clashes with the function, so it is renamed.
   */
  val isDarkTheme: Boolean
    @Composable @JvmName("isDarkThemeValue") get() = isDarkTheme()
}
