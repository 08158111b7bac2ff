/*
 * Defines a reusable composable lambda that draws a back-and-title app bar.
 */
package com.valsaro.commerce.presentation.screens.verifyshippingaddress

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.R

/**
 * Title text and background colour are read from composition locals when the lambda runs, so they
 * follow the current language service and theme.
 */
val appBarLambda: @Composable () -> Unit = {
    TWBackTitleAppBar(
        title = LocalLanguageService.current.getFormattedString(key = R.string.generic_shipping_address_title),
        backgroundColor = LocalTWTheme.current.currentColours().background.primary,
    )
}
