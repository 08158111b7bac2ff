/*
 * Gives the design-system colors picked by a ThemeOverride, plus a hex-string parser that never
 * throws.
 */
package com.meldalio.tworld.feature.discoverinterface.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.ThemeOverride

@Composable
fun getThemeOverrideColor(override: ThemeOverride): Color {

    var darkTheme: Boolean = isSystemInDarkTheme()

    when (override) {
        ThemeOverride.AUTO -> {
            // AUTO picks the opposite of the system theme: a dark system theme gives the light
            // base color, so the color contrasts with the background.
            return if (darkTheme) TMOTheme.colorScheme.base.light else TMOTheme.colorScheme.base.dark
        }
        ThemeOverride.LIGHT -> {
            return TMOTheme.colorScheme.base.light
        }
        ThemeOverride.DARK -> {
            return TMOTheme.colorScheme.base.dark
        }
    }
}

@Composable
fun getThemeOverrideAccentColor(override: ThemeOverride?): Color {
    // A null override is handled by the else branch and gets the same brand primary color as AUTO.
    when (override) {
        ThemeOverride.LIGHT -> return TMOTheme.colorScheme.base.accent
        ThemeOverride.DARK -> return TMOTheme.colorScheme.base.dark
        ThemeOverride.AUTO -> return TMOTheme.colorScheme.brand.primary
        else -> return TMOTheme.colorScheme.brand.primary
    }


}

fun parseHexColor(s: String): Color {
    // Any parse failure is swallowed, for example "red-ish" or an empty string, and the method
    // falls through to the fully transparent fallback below.
    try {
        return Color(android.graphics.Color.parseColor(s))
    } catch (e: Exception) {
    }
    return Color(android.graphics.Color.parseColor("#00000000"))
}
