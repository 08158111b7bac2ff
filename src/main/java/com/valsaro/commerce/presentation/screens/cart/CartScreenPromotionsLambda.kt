/*
 * Renders the applied-promotions section of the cart list inside a full-width column padded at
 * both screen edges. When the cart state holds at least one applied promotion, it draws a divider,
 * a localized title, the promotions view and a trailing spacer; with none, only the empty padded
 * column is emitted. Requests to expand promotions go through a remembered
 * CartScreenPromotionSheetLambda, which sets the shared promotion-sheet flag that another part of
 * the screen reads to show the sheet.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.components.CommercePromotionsView

/**
 * The extension type LazyItemScope.() -> Unit is implemented as invoke taking the scope as its
 * parameter, so an instance can be passed wherever lazy item content is expected.
 */
internal class CartScreenPromotionsLambda(
    private val state: CartState,
    private val languageService: LanguageService,
    private val isPromotionSheetOpen: MutableState<Boolean>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override operator fun invoke(itemScope: LazyItemScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = LocalTWValues.current.paddings.screenPadding,
                    end = LocalTWValues.current.paddings.screenPadding
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Guards the whole section, so an empty promotion list adds nothing beyond the padded
            // column.
            if (state.appliedPromotions.isNotEmpty()) {
                // The vertical padding puts sectionSpacing both above and below the divider.
                TWDivider(Modifier.padding(vertical = TWValues.spacings.sectionSpacing))
                // With 3 promotions the title is "3 " followed by the plural string; with exactly
                // 1 it is the singular string alone, with no count.
                val title =
                    if (state.appliedPromotions.size > 1) state.appliedPromotions.size.toString() + " " + languageService.getFormattedString(
                        stringId = R.string.cart_promotion_section_title_plural
                    ) else (languageService.getFormattedString(
                        stringId = R.string.cart_promotion_section_title_singular
                    ))

                // Keyed on the flag holder, so one lambda instance survives recompositions and is
                // rebuilt only when a different MutableState is passed in.
                val expandPromotions = remember(isPromotionSheetOpen) {
                    CartScreenPromotionSheetLambda(isPromotionSheetOpen)
                }
                CommercePromotionsView(
                    title = title,
                    promotions = state.appliedPromotions,
                    expandPromotions = expandPromotions
                )
                // itemSpacing separates the promotions view from the next list content.
                Spacer(modifier = Modifier.height(TWValues.spacings.itemSpacing))
            }
        }
    }
}
