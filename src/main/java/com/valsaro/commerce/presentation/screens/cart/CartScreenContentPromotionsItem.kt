/*
 * Draws the cart's promotions block as a full-width, horizontally padded column from a CartState
 * snapshot. It shows the savings summary, sometimes preceded by a divider, then, if promotions are
 * applied, a divider, a header worded by promotion count and the promotions view with a remembered
 * click callback. The sheet flag and event sink belong to the caller and are passed in.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.components.CommercePromotionsView
import com.valsaro.commerce.presentation.components.reusable.SpacerView
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Each invoke call renders only from the state, language service, sheet flag and callback given at
 * construction.
 */
class CartScreenContentPromotionsItem(
    private val state: CartState,
    private val languageService: LanguageService,
    private val isPromotionSheetOpen: MutableState<Boolean>,
    private val onEvent: (CartEvent) -> Unit
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = LocalTWValues.current.paddings.horizontal,
                    end = LocalTWValues.current.paddings.horizontal
                )
        ) {
            SpacerView(TMOTheme.spacingScheme.contentTop)

            // --- Promotions savings summary ---
            if (!state.cartDueMonthlyEnabled && state.promotionSavingsText.isNotEmpty()) {
                // The divider appears only when monthly-due mode is off and savings text exists,
                // but the savings view below is called in both cases.
                TWDivider(
                    modifier = Modifier.padding(
                        vertical = TWValues.Default.literals.dividerPadding
                    )
                )
            }

            CommercePromotionSavingsView(
                modifier = Modifier.padding(),
                state = state,
                languageService = languageService
            )

            // --- Promotions section ---
            val appliedPromotions = state.appliedPromotions
            // With no applied promotions the whole section is skipped, including its divider and
            // trailing spacer.
            if (appliedPromotions.isNotEmpty()) {
                TWDivider(
                    modifier = Modifier.padding(
                        vertical = TWValues.Default.literals.dividerPadding
                    )
                )

                // Build promotions header text
                val promotionsSummaryText = if (appliedPromotions.size > 1) {
                    "${appliedPromotions.size} ${languageService.getFormattedString(R.string.cart_modal_title_plural)}"
                } else {
                    // One promotion uses the singular title alone; with three, the header becomes
                    // "3 " followed by the plural title.
                    languageService.getFormattedString(R.string.cart_modal_title_singular)
                }

                // "View all" opens the shared sheet and logs the promotion interaction.
                CommercePromotionsView(
                    promotionLabel = promotionsSummaryText,
                    promotions = appliedPromotions.filterIsInstance<String>(),
                    onClick = remember(isPromotionSheetOpen, onEvent) {
                        // remember keys on the sheet flag and event callback, so the same callback
                        // instance is kept across recompositions until either key changes.
                        CartScreenContent15Item7Callback1Callback1(isPromotionSheetOpen, onEvent)
                    }
                )

                // Spacing after the promotions section
                Spacer(modifier = Modifier.height(TWValues.Default.literals.sectionSpacing))
            }
        }

    }

}
