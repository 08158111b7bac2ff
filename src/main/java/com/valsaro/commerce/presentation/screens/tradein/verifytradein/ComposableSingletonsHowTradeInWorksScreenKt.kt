/*
 * Holds one stored composable lambda that draws the back-title app bar, marked as a heading, with
 * the localized how-trade-in-works title.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.presentation.R

object ComposableSingletonsHowTradeInWorksScreenKt {
    /**
     * The title comes from LocalLanguageService.current, so it follows whichever language service
     * the surrounding composition provides.
     */
    val howTradeInWorksScreenLambda: @Composable () -> Unit = {
        TWBackTitleAppBar(
            title = LocalLanguageService.current.getFormattedString(R.string.how_trade_in_works),
            isHeading = true
        )
    }
}
