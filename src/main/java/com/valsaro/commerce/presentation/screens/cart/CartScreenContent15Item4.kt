/*
 * Builds the cart totals block shown as one lazy-list item: a divider, a subtotal row, a shipping
 * or store-pickup row, an estimated-tax row with a tappable caption, and a closing caption.
 * Amounts are read from CartState and formatted with formatDollars. A null amount becomes an empty
 * string rather than hiding its row. The Column stacks the rows top to bottom in the order they
 * are called. The only state written is isEstimateTaxSheetOpen, which the caller shares, and it is
 * set when the tax caption is tapped.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.domain.utils.formatDollars
import com.valsaro.commerce.presentation.components.CommerceAmountRow
import com.valsaro.commerce.presentation.components.reusable.SpacerView
import com.valsaro.commerce.presentation.components.reusable.TWPurchaseSummaryRow
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * All text comes from languageService and all amounts from the constructor's state.
 * isEstimateTaxSheetOpen is owned outside this class, so the write made on tap is visible to
 * whoever created it.
 */
class CartScreenContent15Item4(
    private val languageService: LanguageService,
    private val state: CartState,
    private val isPurchaseSummaryScreen: Boolean,
    private val onEvent: (CartEvent) -> Unit,
    private val isEstimateTaxSheetOpen: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Horizontal padding is read from LocalTWValues, so a value provided higher in the
        // composition changes both sides of the whole block.
        Column(
            modifier = Modifier.fillMaxWidth(1f)
                .padding(start = LocalTWValues.current.paddings.screenHorizontal, end = LocalTWValues.current.paddings.screenHorizontal),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The divider takes its padding from TWValues.Default, not LocalTWValues, so a
            // provided override of the values does not change its vertical padding.
            TWDivider(
                modifier = Modifier.padding(
                    vertical = TWValues.Default.literals.edgePadding,
                )
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.literals.dividerSpacing))

            // Subtotal row: the two amounts are handled separately, so a null subTotalMonthly
            // gives an empty monthly cell while a non-null subTotalPayNow still shows, for example
            // "$12.50". cartDueMonthlyEnabled decides whether the monthly column appears.
            CommerceAmountRow(
                description = languageService.getFormattedString(R.string.tmo_total_500_title),
                descriptionLabelContentDescription = languageService.getFormattedString(R.string.total_upfront_monthly),
                dueMonthly = state.subTotalMonthly?.formatDollars() ?: "",
                dueToday = state.subTotalPayNow?.formatDollars() ?: "",
                dueMonthlyText = languageService.getFormattedString(R.string.due_monthly),
                showDueMonthlyColumn = state.cartDueMonthlyEnabled
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.literals.rowSpacing))

            // label is assigned exactly once in each branch below, and Kotlin requires both
            // branches to set it before use.
            val label: String
            // No shipping cost known: empty; zero or less: shown as free
            val shippingCost = state.shippingCost
            // Used only by the shipping row, yet computed even when pickup is selected. Examples:
            // 5.0 gives "$5.00"; 0.0 or -1.0 give the free string; null gives "".
            val value = if (shippingCost != null) {
                if (shippingCost > 0.0) {
                    shippingCost.formatDollars()
                } else {
                    languageService.getFormattedString(R.string.free)
                }
            } else {
                ""
            }
            // The pickup branch ignores shippingCost entirely and always shows the free string as
            // due today, with "$0.00" monthly.
            if (state.isStorePickupSelected) {
                label = languageService.getFormattedString(R.string.pickup)
                CommerceAmountRow(
                    description = label,
                    descriptionLabelContentDescription = languageService.getFormattedString(R.string.total_upfront_monthly),
                    dueMonthly = "$0.00",
                    dueToday = languageService.getFormattedString(R.string.free),
                    dueMonthlyText = languageService.getFormattedString(R.string.due_monthly),
                    showDueMonthlyColumn = state.cartDueMonthlyEnabled
                )
            } else {
                // The shipping branch shows the value worked out above. For example, a
                // shippingCost of 0.0 gives the free string, the same text the pickup row shows.
                label = languageService.getFormattedString(R.string.shipping)
                CommerceAmountRow(
                    description = label,
                    descriptionLabelContentDescription = languageService.getFormattedString(R.string.total_upfront_monthly),
                    dueMonthly = "$0.00",
                    dueToday = value,
                    dueMonthlyText = languageService.getFormattedString(R.string.due_monthly),
                    showDueMonthlyColumn = state.cartDueMonthlyEnabled
                )
            }

            Spacer(modifier = Modifier.height(LocalTWValues.current.literals.rowSpacing))
            // The estimated tax is the due-today amount and is empty when
            // state.estimatedTax is null. The border shows only when isPurchaseSummaryScreen is
            // true.
            TWPurchaseSummaryRow(
                content = {
                    TWText(
                        modifier = Modifier.clickable {
                            // The flag is set before the analytics event is sent, so anything
                            // reacting to onEvent already sees the sheet marked open.
                            isEstimateTaxSheetOpen.value = true
                            // The event strings are fixed literals. screenName stays "Active Cart"
                            // even when isPurchaseSummaryScreen is true.
                            onEvent(
                                CartEvent.OnAnalyticEventButtonInteraction(
                                    label = "Estimate Taxes and Fees Info",
                                    eventAction = "Estimated Taxes & Local Fees Tooltip",
                                    screenName = "Active Cart"
                                )
                            )
                        },
                        color = TMOTheme.colorScheme.text.secondary,
                        style = TMOTheme.typeScheme.caption,
                        text = "Taxes & Local Fees Estimated In Total"
                    )
                },
                dueMonthlyPrice = "$0.00",
                modifier = Modifier.fillMaxWidth(1f).padding(
                    start = TWValues.Default.literals.horizontalPadding,
                    end = TWValues.Default.literals.horizontalPadding
                ),
                modifierForContent = Modifier.padding(
                    start = TWValues.Default.literals.horizontalPadding,
                    top = TWValues.Default.literals.topPadding,
                ),
                isPurchaseSummaryScreen = isPurchaseSummaryScreen,
                amount = state.estimatedTax?.formatDollars() ?: "",
                dueMonthlyText = languageService.getFormattedString(R.string.due_monthly),
                forText = "",
                showDueMonthlyColumn = state.cartDueMonthlyEnabled
            )

            // Separates the tax row from the closing caption using the theme's itemGap.
            SpacerView(TMOTheme.spacingScheme.itemGap)

            TWText(
                modifier = Modifier
                    .padding(bottom = TWValues.Default.literals.rowSpacing)
                    .semantics(mergeDescendants = false) {
                        // The accessibility description is the exclusive_deal_contentdescription
                        // string, a space, then the same caption text that is displayed. A screen
                        // reader therefore hears a prefix that sighted users do not see.
                        // mergeDescendants is false, so this node is not merged with its children.
                        contentDescription = languageService.getFormattedString(R.string.exclusive_deal_contentdescription).plus(" ").plus(
                            languageService.getFormattedString(R.string.tmo_total_500_caption)
                        )
                    },
                color = TMOTheme.colorScheme.text.secondary,
                style = TMOTheme.typeScheme.caption,
                text = languageService.getFormattedString(R.string.tmo_total_500_caption)
            )
        }
    }
}
