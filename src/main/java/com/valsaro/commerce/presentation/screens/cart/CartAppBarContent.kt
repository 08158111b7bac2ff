/*
 * Renders the cart screen's top app bar by handing a localized title and a theme colour to the
 * shared back-and-title app bar.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.R

/**
 * It reads composition locals when it is called, so it must run inside a composition that provides
 * both the language service and the theme.
 */
@Composable
internal fun CartAppBarContent() {
    // The title is resolved through LocalLanguageService, on the theme's primary background.
    TWBackTitleAppBar(
        title = LocalLanguageService.current.getFormattedString(key = R.string.cartScreen_label_text),
        backgroundColor = LocalTWTheme.current.currentColours.background.primary,
    )
}
