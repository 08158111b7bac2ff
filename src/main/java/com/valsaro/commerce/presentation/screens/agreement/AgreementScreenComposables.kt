package com.valsaro.commerce.presentation.screens.agreement

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Back title app bar of the agreement screen.
 */
val agreementTopBarContent: @Composable () -> Unit = {
    TWBackTitleAppBar(
        title = LocalLanguageService.current.getFormattedString(R.string.entitlements_choose_title_new),
        backgroundColor = LocalTWTheme.current.currentColours().background.primary,
        isBackIconVisible = true
    )
}
