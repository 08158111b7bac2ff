/*
 * A composable content lambda that draws a back-titled app bar with a divider, its title looked up
 * through the injected LanguageService each time it composes.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

// Top app bar with localized title
internal class TradeInAppBarContent(private val languageService: LanguageService) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TWBackTitleAppBar(
            title = languageService.getFormattedString(R.string.device_trade_in_toolbar_title),
            showDivider = true
        )
    }
}
