package com.valsaro.commerce.presentation.screens.editshippingaddress

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Reads LocalLanguageService and LocalTWTheme, so it must be invoked inside a composition that
 * provides both.
 */
val editShippingAddressLambda : @Composable () -> Unit = {
    TWBackTitleAppBar(
        title = LocalLanguageService.current.getFormattedString(R.string.address_details), includeTopSafeArea = true,
        backgroundColor = LocalTWTheme.current.currentColours.background.primary
    )

}
