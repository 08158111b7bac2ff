/*
 * Composable that draws the info icon, tinted with the current theme's primary icon colour.
 */
package com.meldalio.tworld.hsi.first_time_setup.base

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * The accessibility description is read from LocalLanguageService, so it follows the composition's
 * language service rather than using a fixed literal.
 */
internal val illustrationLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_theme_info),
        contentDescription = LocalLanguageService.current.getFormattedString(R.string.hsi_accessibility_info),
        tint = LocalTWTheme.current.currentColours().icons.primary
    )
}
