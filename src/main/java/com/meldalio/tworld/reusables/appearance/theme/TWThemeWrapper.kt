/*
 * Sets the system bar colours and icon contrast, then wraps content in the Metro or Magenta theme
 * chosen from the environment name.
 */
package com.meldalio.tworld.reusables.appearance.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.meldalio.tworld.twcoreinterface.data.LocalEnvironment
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.designsystem.theme.TMOThemeMetro

/**
 * The navigationBarColor default reads LocalTWTheme, so omitting it needs a ThemeHolder provided
 * above, or the local's error is thrown.
 */
@Composable
fun TWThemeWrapper(
    darkTheme: Boolean = isSystemInDarkTheme(),
    statusBarColor: Color = Color.Transparent,
    navigationBarColor: Color = LocalTWTheme.current.currentColours().navigation.backgroundColor,
    forceStatusBarIconsLight: Boolean = false,
    forceStatusBarIconsDark: Boolean = false,
    content: @Composable () -> Unit
) {
    rememberSystemUiController().apply {
        // Dark icons need no light forcing plus either dark forcing or a light theme, so
        // forceStatusBarIconsLight wins over forceStatusBarIconsDark; darkTheme true without
        // forcing gives light icons.
        setStatusBarColor(statusBarColor, !forceStatusBarIconsLight && (forceStatusBarIconsDark || !darkTheme))
        setNavigationBarColor(navigationBarColor, !darkTheme)
    }

    val environment = LocalEnvironment.current
    // A null environment falls back to the Magenta theme; a Metro environment names the brand.
    if(environment != null && environment.environmentName().contains("metro", ignoreCase = true)) {
        TMOThemeMetro(content = content)
    } else {
        TMOThemeMagenta(content = content)
    }
}
