/*
 * Holds a light and dark TWColours pair and serves the one matching the system dark setting, under
 * several property and function names that all route to currentColours(); typography comes from
 * the companion.
 */
package com.meldalio.tworld.reusables.appearance.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.typography.TWTypography

abstract class ThemeHolder {

    abstract val lightColours: TWColours
    abstract val darkColours: TWColours

    /**
     * Reads the system setting, not TWThemeWrapper's darkTheme argument, so forcing a theme there
     * leaves these colours unchanged.
     */
    @Composable
    fun currentColours(): TWColours = if (isSystemInDarkTheme()) darkColours else lightColours

    val currentColours: TWColours
        @Composable get() = currentColours()

    val colors: TWColours
        @Composable get() = currentColours()

    @Composable
    fun colors(): TWColours = currentColours()

    val colours: TWColours
        @Composable get() = currentColours()

    @Composable
    fun currentTypography(): TWTypography = Companion.currentTypography()

    @Composable
    fun colours(): TWColours = currentColours()

    val typography: TWTypography
        @Composable get() = currentTypography()

    companion object {

        // Being in the companion, it ignores the holder instance, so every ThemeHolder subclass
        // gets the same typography.
        @Composable
        fun currentTypography() : TWTypography {
            // A new local is created on each call and never provided, so its default is returned
            return staticCompositionLocalOf { TWTypography.defaultTypography }.current
        }
    }
}
