/*
 * Shows the applied-promotion savings card followed by a fixed-height spacer, or shows nothing at
 * all.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.components.cards.CommercePromotionAppliedSavingsCard

internal class CommercePromotionSavingsViewRestartLambda(
    private val modifier: Modifier,
    private val state: PurchaseSummaryState,
    private val languageService: LanguageService,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // When promotionSavingsText is empty, neither the card nor the spacer is emitted, so no
        // gap is left.
        if (state.promotionSavingsText.isNotEmpty()) {
            // The text is the localized prefix, a space, state.promotionSavings and a period, so a
            // promotionSavings of 5 ends in " 5.".
            CommercePromotionAppliedSavingsCard(
                modifier = modifier,
                promotionSavingsText = "${languageService.getFormattedString(R.string.tw__you_ll_save)} ${state.promotionSavings}.",
            )
            // The spacer uses a fresh Modifier, so only the card receives the caller's modifier.
            Spacer(modifier = Modifier.height(TWValues.literals.spacerHeight))
        }
    }
}
