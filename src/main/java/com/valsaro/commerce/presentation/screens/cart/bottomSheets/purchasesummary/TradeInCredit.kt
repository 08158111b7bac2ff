/*
 * Renders a promo and trade-in credit entry whose title and spoken description embed the captured
 * value it, laid out with weight 0.5 inside the column scope it was given.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.components.CommercePromoAndTradeInCredit

internal class TradeInCredit(
    private val languageService: LanguageService,
    private val it: String,
    private val thisColumn: ColumnScope
) {
    @Composable
    operator fun invoke() {
        CommercePromoAndTradeInCredit(
            // The "%@" placeholder in the title is filled with the captured value.
            title = languageService.getFormattedString(TMobileResources.string.res_purchase_label_trade_in_credit)
                .replace("%@", it),
            modifier = with(thisColumn) {
                Modifier.weight(0.5f, fill = true)
            },
            contentDescription = languageService.getFormattedString(TMobileResources.string.accessibility_label_device_details)
                .plus(" ")
                .plus(languageService.getFormattedString(TMobileResources.string.title_apply))
                .plus(" ")
                .plus(it)
                .plus(" ")
                .toString(),
            actionText = languageService.getFormattedString(TMobileResources.string.title_apply)
        )
    }
}
