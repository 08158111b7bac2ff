/*
 * Provides the home tab icon as a composable lambda: the home drawable, a localized description
 * and the theme's primary icon colour.
 */
package com.meldalio.tworld.home.root

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Both composition locals are read when the lambda runs, so the icon follows language and theme
 * changes.
 */
internal val homeRootScreenLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_nav_home),
        contentDescription = LocalLanguageService.current.getFormattedString(R.string.top_bar_home_icon),
        tint = LocalTWTheme.current.currentColours.iconColours.primary
    )
}
