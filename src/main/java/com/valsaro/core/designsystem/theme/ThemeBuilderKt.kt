@file:OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@file:Suppress("DEPRECATION_ERROR")

package com.valsaro.core.designsystem.theme

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.window.layout.WindowMetricsCalculator
import com.valsaro.core.designsystem.theme.border.MagentaThemeBorders
import com.valsaro.core.designsystem.theme.border.MetroThemeBorders
import com.valsaro.core.designsystem.theme.colors.MagentaThemeColors
import com.valsaro.core.designsystem.theme.colors.MetroThemeColors
import com.valsaro.core.designsystem.theme.elevation.MagentaThemeElevations
import com.valsaro.core.designsystem.theme.elevation.MetroThemeElevations
import com.valsaro.core.designsystem.theme.spacing.BrandSpacingScheme
import com.valsaro.core.designsystem.theme.spacing.MagentaThemeSpacing
import com.valsaro.core.designsystem.theme.spacing.MetroThemeSpacing
import com.valsaro.core.designsystem.theme.typography.BrandTypeScheme
import com.valsaro.core.designsystem.theme.typography.MagentaThemeTypes
import com.valsaro.core.designsystem.theme.typography.MetroThemeTypes
import com.valsaro.core.designsystem.view.button.TMOButtonColorScheme
import com.valsaro.core.designsystem.view.button.TMOButtonSize

/**
 * Provides access to current colors defined by that [TMOTheme].
 */
val LocalColors =
    staticCompositionLocalOf {
        // Fallback when no TMOTheme is above the caller. It matches the scheme TMOThemeMagenta
        // builds, so a TMOTheme called with no arguments and no outer theme gets Magenta colors.
        TMOColorScheme(
            MagentaThemeColors.lightColors,
            MagentaThemeColors.darkColors,
            MagentaThemeBorders.defaultBorders,
            MagentaThemeBorders.altBorders,
            MagentaThemeElevations.lightTMOElevations,
            MagentaThemeElevations.darkTMOElevations
        )
    }

/**
 * Provides access to typography defined by a [TMOTheme].
 */
val LocalTypography = staticCompositionLocalOf { MagentaThemeTypes.defaultTMOTypes }

/**
 * Provides access to spacings defined by a [TMOTheme].
 */
val LocalSpacing = staticCompositionLocalOf { MagentaThemeSpacing.magentaSpacing }

/**
 * Provides a compositionLocal that the theme is currently in dark mode.
 */
val LocalThemeIsDarkMode = staticCompositionLocalOf { false }

/**
 * Provides a compositionLocal that shows if background colored is inverted, primarily used for molecules
 */
val LocalBackgroundColorInverted = staticCompositionLocalOf { false }

/**
 * Provides a compositionLocal for the current [TMOButtonSize] of TMOButton
 */
val LocalButtonSize = staticCompositionLocalOf { TMOButtonSize.LARGE }

/**
 * Provides a compositionLocal for the current [TMOButtonColorScheme] of TMOButton
 */
val LocalButtonColorScheme = staticCompositionLocalOf { TMOButtonColorScheme.BRANDED }

/**
 * Provides access to current Adaptive size.
 */
public val LocalWindowSizeClass = staticCompositionLocalOf {
    // Outside any TMOTheme the size class comes from a 0 x 0 dp window, which is the smallest
    // class: compact width and compact height.
    WindowSizeClass.calculateFromSize(DpSize.Zero)
}

/**
 * Entry point for brand theming that applies a particular colors, typography, and spacings to the
 * composable hierarchy. Based on Material Design.
 *
 * @param colors Object that provides color scheme to [TMOTheme].
 * @param types object that provides typography to [TMOTheme].
 * @param spacing object that provides spacing dimensions to [TMOTheme].
 * @param isDarkMode boolean that specifies if the theme should be in dark mode or not
 * @param windowSizeClass The window size information; computed from the current activity when null
 * @param content The composable content inside the theme.
 */
@Composable
public fun TMOTheme(
    colors: TMOColorScheme = LocalColors.current,
    types: BrandTypeScheme = LocalTypography.current,
    spacing: BrandSpacingScheme = LocalSpacing.current,
    isDarkMode: Boolean = LocalThemeIsDarkMode.current,
    windowSizeClass: WindowSizeClass? = null,
    content: @Composable () -> Unit
) {
    // The various color schemes defined by the brand
    val brandColors = if (isDarkMode) colors.darkColors else colors.lightColors

    // Map the brand's text, fill and brand colors onto the Material color scheme.
    val colorScheme = if (isDarkMode) {
        // Only these five slots take brand colors. Every other Material slot keeps the
        // darkColorScheme default.
        darkColorScheme(
            onPrimary = brandColors.textColors.primary,
            onSecondary = brandColors.textColors.secondary,
            surface = brandColors.fillColors.default,
            onSurface = brandColors.textColors.primary,
            surfaceTint = brandColors.brandColors.gray
        )
    } else {

        // Matches the dark branch except surfaceTint, which takes hardlightTranslucent here
        // instead of gray.
        lightColorScheme(
            onPrimary = brandColors.textColors.primary,
            onSecondary = brandColors.textColors.secondary,
            surface = brandColors.fillColors.default,
            onSurface = brandColors.textColors.primary,
            surfaceTint = brandColors.brandColors.hardlightTranslucent
        )
    }

    // The size class is worked out inside MaterialTheme, so it can read LocalContext,
    // LocalConfiguration and LocalDensity. A size class passed in by the caller skips all of this.
    MaterialTheme(
        colorScheme = colorScheme
    ) {
        // Set the default size classes if not specified
        val sizeClass = windowSizeClass ?: LocalContext.current.findActivity()?.let { activity ->
            // Read the configuration so the size class follows configuration changes
            LocalConfiguration.current
            // With no Activity, such as a non-activity context, the size class falls back to 400 x
            // 400 dp, which is compact in both width and height.
            val density = LocalDensity.current
            // Window bounds are in pixels. For example, 1080 x 2400 px at density 2.625 is about
            // 411 x 914 dp, giving a compact width and an expanded height.
            val bounds = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity).bounds
            WindowSizeClass.calculateFromSize(
                with(density) {
                    // Only the size of this Rect is used (right - left by bottom - top), so the
                    // window's offset has no effect.
                    Rect(
                        bounds.left.toFloat(),
                        bounds.top.toFloat(),
                        bounds.right.toFloat(),
                        bounds.bottom.toFloat()
                    ).size.toDpSize()
                }
            )
        } ?: WindowSizeClass.calculateFromSize(DpSize(400.dp, 400.dp))

        // We delegate to a theme we define
        CompositionLocalProvider(
            LocalColors provides colors,
            LocalTypography provides types,
            LocalSpacing provides spacing,
            LocalThemeIsDarkMode provides isDarkMode,
            LocalRippleTheme provides TMORippleTheme,
            LocalTextStyle provides types.defaultTextStyle,
            LocalContentColor provides brandColors.textColors.primary,
            LocalBackgroundColorInverted provides false,
            LocalWindowSizeClass provides sizeClass,
            LocalButtonSize provides TMOTheme.getButtonSize(),
            LocalButtonColorScheme provides TMOTheme.getButtonColorScheme()
        ) {
            // Content sees the locals above. Background inversion always resets to false, even
            // when nested inside an inverted area.
            content()
        }
    }
}

/**
 * darkTheme defaults to the system setting here, while TMOTheme's own default inherits
 * LocalThemeIsDarkMode from any outer theme.
 */
@Composable
fun TMOThemeMagenta(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // Positional order is colors, types, spacing, isDarkMode. windowSizeClass stays null, so it is
    // computed from the current activity.
    TMOTheme(
        TMOColorScheme(
            MagentaThemeColors.lightColors,
            MagentaThemeColors.darkColors,
            MagentaThemeBorders.defaultBorders,
            MagentaThemeBorders.altBorders,
            MagentaThemeElevations.lightTMOElevations,
            MagentaThemeElevations.darkTMOElevations
        ),
        MagentaThemeTypes.defaultTMOTypes,
        MagentaThemeSpacing.magentaSpacing,
        darkTheme,
        content = content
    )
}

/**
 * Same as TMOThemeMagenta but with the Metro colors, borders, elevations, types and spacing.
 */
@Composable
fun TMOThemeMetro(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    TMOTheme(
        TMOColorScheme(
            MetroThemeColors.lightColors,
            MetroThemeColors.darkColors,
            MetroThemeBorders.defaultBorders,
            MetroThemeBorders.altBorders,
            MetroThemeElevations.lightTMOElevations,
            MetroThemeElevations.darkTMOElevations
        ),
        MetroThemeTypes.brandTypeScheme,
        MetroThemeSpacing.metroSpacing,
        darkTheme,
        content = content
    )
}

/**
 * Finds the [Activity] this context wraps, or null if there is none.
 */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
