/*
 * Builds the whole body of the purchase summary bottom sheet as a composable lambda for one lazy
 * list item, drawing everything from a single PurchaseSummaryState. The lambda lays out its
 * sections top to bottom: device cost, trade-in credit and balance, device connection charge,
 * protection plan, accessories, applied promotions, shipping, estimated tax, totals, savings and
 * the checkout button. Most optional sections appear only when their own state field passes a
 * null, emptiness, positivity or flag check. Taps never show a nested sheet here; they set the
 * MutableState<Boolean> flags passed in or call the callbacks, so the caller owns those sheets and
 * must watch the flags.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.R
import com.valsaro.commerce.presentation.components.CommerceAmountRow
import com.valsaro.commerce.presentation.components.CommerceEstimatedTaxAmountRow
import com.valsaro.commerce.presentation.components.CommercePromotionsView
import com.valsaro.commerce.presentation.components.CommerceTradeInCreditDetails
import com.valsaro.commerce.presentation.components.cards.CommercePromotionAppliedSavingsCard
import com.valsaro.commerce.presentation.components.reusable.MarkdownText
import com.valsaro.commerce.presentation.components.reusable.SectionHeaderValues
import com.valsaro.commerce.presentation.components.reusable.SpacerView
import com.valsaro.commerce.presentation.components.reusable.TWPurchaseSummaryRow
import com.valsaro.commerce.presentation.extensions.formatPrice
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Builds the lazy item content of the Purchase Summary bottom sheet.
 * It shows details about device costs, trade-in credits, protection plans, accessories,
 * promotions, taxes, shipping, and totals, providing a final summary before checkout.
 *
 * The rendering of the various sub-components depends on the provided state.
 *
 * @param state The [PurchaseSummaryState] containing all necessary data.
 * @param languageService Service for retrieving localized strings.
 * @param isPromotionSheetOpen State to control the visibility of the nested promotions bottom sheet.
 * @param columnScope The scope provided by the enclosing Column composable.
 * @param isWhatIsTradeInBalanceBottomSheetOpen State to control a nested bottom sheet for trade-in balance details.
 * @param isDeviceConnectionChargeSheetOpen State to control the visibility of the nested device connection charge bottom sheet.
 * @param onPurchaseSummaryTriggersClick Callback for clicks on interactive elements within the purchase summary triggers.
 * @param onProtectionTermsClick Callback for clicking on the protection terms link.
 * @param isEstimateTaxSheetOpen State to control the visibility of the nested estimated tax bottom sheet.
 * @param onCheckoutClick Callback for the primary action button click.
 */
fun PurchaseSummaryItemContent(
    state: PurchaseSummaryState,
    languageService: LanguageService,
    isPromotionSheetOpen: MutableState<Boolean>,
    columnScope: ColumnScope,
    isWhatIsTradeInBalanceBottomSheetOpen: MutableState<Boolean>,
    isDeviceConnectionChargeSheetOpen: MutableState<Boolean>,
    onPurchaseSummaryTriggersClick: (title: String, desc: String) -> Unit,
    onProtectionTermsClick: () -> Unit,
    isEstimateTaxSheetOpen: MutableState<Boolean>,
    onCheckoutClick: () -> Unit
): @Composable (LazyItemScope.() -> Unit) = {
    with(state) {
        // The device row shows dueMonthlyPriceDevice as the main amount and amountDevice as the
        // secondary amount, labelled with the device contract term and frequency; the content
        // builder receives the whole state.
        TWPurchaseSummaryRow(
            content = PurchaseSummaryRowContent(
                state = state,
                languageService = languageService
            ),
            modifier = Modifier.padding(
                start = TMOTheme.spacingScheme.medium,
                end = TMOTheme.spacingScheme.medium
            ),
            amount = dueMonthlyPriceDevice,
            topNavigation = true,
            subTermTitle = contractTermDevice,
            subAmountTitle = contractFrequencyDevice,
            subAmount = amountDevice,
            paymentProtectionText = getFormattedString(languageService, R.string.payment_protection),
            paymentProtectionSubtitle = getFormattedString(languageService, R.string.paided_in_full),
            paymentProtectionDesc = getFormattedString(languageService, R.string.paided_in_full_desc)
        )
        with(state) {
            // The trade-in credit row appears only when promoTradeInRecurringTotalCreditValue is
            // non-null. That value feeds only the content builder, while the displayed amount is
            // the text of promoTradeInCreditValue with a minus sign in front, so "$10.00" would
            // read "-$10.00".
            promoTradeInRecurringTotalCreditValue?.let { credit ->
                SpacerView(TMOTheme.spacingScheme.large)
                // The secondary column shows the literal " - " instead of an amount, because the
                // credit is recurring and has no due-today figure here.
                TWPurchaseSummaryRow(
                    content = PurchaseSummaryRowEstimatedContent(
                        languageService = languageService,
                        promoTradeInRecurringTotalCreditValue = credit,
                        columnScope = columnScope
                    ),
                    modifier = Modifier.padding(
                        start = TMOTheme.spacingScheme.medium,
                        end = TMOTheme.spacingScheme.medium
                    ),
                    amount = "-" + promoTradeInCreditValue,
                    topNavigation = true,
                    subTermTitle = contractTermDevice,
                    subAmountTitle = contractFrequencyDevice,
                    subAmount = " - ",
                    paymentProtectionText = getFormattedString(
                        languageService,
                        R.string.payment_protection
                    ),
                    paymentProtectionSubtitle = getFormattedString(
                        languageService,
                        R.string.paided_in_full
                    ),
                    paymentProtectionDesc = getFormattedString(
                        languageService,
                        R.string.paided_in_full_desc
                    ),
                )
            }
        }

        // Trade-in device details need both tradeInDeviceModelAndMemory and tradeInDeviceImei to
        // be non-null.
        tradeInDeviceModelAndMemory?.let {
            // The spacer is added before the IMEI check, so a model with a null IMEI still adds
            // this gap but no details.
            SpacerView(TMOTheme.spacingScheme.medium)
            // Copying the IMEI into a local val gives the null check a stable value, so it can be
            // passed on as non-null.
            val deviceImei = tradeInDeviceImei
            if (deviceImei != null) {
                // The larger xLarge start padding indents these details under the credit row,
                // while the end padding stays medium to line up with the amounts.
                CommerceTradeInCreditDetails(
                    deviceModelAndMemory = it,
                    deviceImei = deviceImei,
                    tradeInLabel = tradeInLabel,
                    tradeInDeviceContentDesc = tradeInDeviceContentDesc,
                    promoTradeInOneTimeCreditValue = promoTradeInOneTimeCreditValue,
                    languageService = languageService,
                    modifier = Modifier.padding(
                        start = TMOTheme.spacingScheme.xLarge,
                        end = TMOTheme.spacingScheme.medium
                    )
                )

            }

        }
        // The balance row needs a strictly positive outstandingBalance; zero or a negative value
        // hides it. The monthly amount is fixed at "$0.00" and the balance goes in the secondary
        // column through formatPrice.
        if (outstandingBalance > 0.0) {
            SpacerView(TMOTheme.spacingScheme.medium)
            // The content builder gets the trade-in balance sheet flag. Unlike the other rows,
            // this one sets no payment protection text or sub-titles.
            TWPurchaseSummaryRow(
                content = TradeInBalanceContent(
                    isWhatIsTradeInBalanceBottomSheetOpen = isWhatIsTradeInBalanceBottomSheetOpen
                ),
                modifier = Modifier.padding(
                    start = TMOTheme.spacingScheme.medium,
                    end = TMOTheme.spacingScheme.medium
                ),
                amount = "$0.00",
                topNavigation = true,
                subAmount = formatPrice(outstandingBalance),
                paymentProtectionSubtitle = "",
                paymentProtectionDesc = ""
            )
        }

    }

    SpacerView(TMOTheme.spacingScheme.large)

    with(state) {
        // The device connection charge row is always shown, with no check on its amount. It passes
        // dccListPrice and dccSalePrice so the row can show a list price against a sale price, and
        // it hands the sheet flag and trigger callback to its content builder.
        TWPurchaseSummaryRow(
            content = DeviceConnectionContent(
                state = state,
                languageService = languageService,
                isDeviceConnectionChargeSheetOpen = isDeviceConnectionChargeSheetOpen,
                onPurchaseSummaryTriggersClick = onPurchaseSummaryTriggersClick
            ),
            modifier = Modifier.padding(
                start = TMOTheme.spacingScheme.medium,
                end = TMOTheme.spacingScheme.medium
            ),
            amount = "$0.00",
            topNavigation = true,
            subAmount = formatPrice(state.deviceConnectionChargeAmount),
            paymentProtectionText = getFormattedString(languageService, R.string.payment_protection),
            paymentProtectionSubtitle = getFormattedString(languageService, R.string.paided_in_full),
            paymentProtectionDesc = getFormattedString(languageService, R.string.paided_in_full_desc),
            listPrice = dccListPrice,
            salePrice = dccSalePrice
        )
    }

    if (state.protectionPlanText.isNotEmpty()) {
        // The protection plan section, with its spacer, row and disclaimer, renders only when
        // protectionPlanText is not empty.
        SpacerView(TMOTheme.spacingScheme.large)
        // The Column keeps the plan row and its disclaimer stacked as one block with a start
        // alignment.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {


            with(state) {
                // The recurring protection cost is the main amount and protectionDueToday is the
                // secondary amount; paymentProtectionDesc is left empty for this row.
                TWPurchaseSummaryRow(
                    content = ProtectionPlanContent(
                        state = state,
                        languageService = languageService
                    ),
                    modifier = Modifier.padding(
                        start = TMOTheme.spacingScheme.medium,
                        end = TMOTheme.spacingScheme.medium
                    ),
                    amount = protectionRecurringCost,
                    topNavigation = true,
                    subAmount = protectionDueToday,
                    paymentProtectionText = getFormattedString(
                        languageService,
                        R.string.payment_protection
                    ),
                    paymentProtectionSubtitle = getFormattedString(
                        languageService,
                        R.string.paided_in_full
                    ),
                    paymentProtectionDesc = ""
                )
            }

            // The disclaimer is rendered as markdown, and every link click in it calls
            // onProtectionTermsClick, whichever link was tapped.
            MarkdownText(
                markdown = getFormattedString(
                    languageService,
                    R.string.purchase_summary_protection_plan_disclaimer
                ),
                modifier = Modifier
                    .padding(
                        start = TMOTheme.spacingScheme.xLarge,
                        end = TMOTheme.spacingScheme.xLarge
                    )
                    .semantics {
                        // For accessibility, the spoken description replaces the markdown text:
                        // the link label string is inserted into the link_text format string.
                        contentDescription =
                            getFormattedString(
                                languageService,
                                R.string.link_text,
                                getFormattedString(
                                    languageService,
                                    R.string.purchase_summary_protection_plan_disclaimer_link
                                )
                            )
                    },
                baseStyle = TMOTheme.typeScheme.body,
                color = TMOTheme.colorScheme.primary.value,
                linkColor = TMOTheme.colorScheme.primary.value,
                onMarkdownLinkClicked = { onProtectionTermsClick() }
            )
        }
    }
    SpacerView(TMOTheme.spacingScheme.large)
    if (state.accessories.isNotEmpty()) {
        // The accessories block, with its dividers and spacers, is skipped entirely when the list
        // is empty. This divider reads padding from TWValues directly, while the later amount rows
        // use LocalTWValues.current.
        TWDivider(modifier = Modifier.padding(
            horizontal = TWValues.literals.horizontal,
            vertical = TWValues.literals.vertical
        ))
        // This spacer separates the divider from the first accessory.
        SpacerView(TMOTheme.spacingScheme.large)
        // Each accessory is rendered in list order. Modifier.weight is a ColumnScope member, so
        // the weight modifier has to be built through run on the passed columnScope.
        state.accessories.forEach { accessoryState ->
            showAccessoriesListItem(
                weightModifier = columnScope.run { Modifier.weight(.5f, true) },
                modifier = Modifier.fillMaxWidth().padding(
                    start = TMOTheme.spacingScheme.medium,
                    end = TMOTheme.spacingScheme.medium
                ),
                rightText = getFormattedString(languageService, R.string.payment_protection),
                rightSubText = getFormattedString(languageService, R.string.paided_in_full),
                accessory = accessoryState,
                languageService = languageService,
                isPurchaseSummary = true,
                isCommerceModifier = true
            )
            // This spacer follows every accessory, the last one included.
            SpacerView(TMOTheme.spacingScheme.medium)
        }
        // This extra large spacer closes the list, on top of the medium spacer after the last
        // item.
        SpacerView(TMOTheme.spacingScheme.large)
    }

    if (state.appliedPromotions.isNotEmpty()) {
        // The promotions block is framed by a divider above and below and appears only when at
        // least one promotion is applied.
        TWDivider(
            modifier = Modifier.padding(
            horizontal = TWValues.literals.horizontal,
            vertical = TWValues.literals.vertical
        ))
        // This spacer separates the top divider from the promotions view.
        SpacerView(TMOTheme.spacingScheme.xLarge)

        // With more than one promotion, the title is the count, a space and the
        // promotion_with_savings string, so three promotions give "3 " followed by that string.
        // With exactly one, the separate singular title string is used. An empty list never gets
        // here.
        val title = if (state.appliedPromotions.size > 1) "${state.appliedPromotions.size}" +
                " ${getFormattedString(languageService, R.string.promotion_with_savings)}" else
            getFormattedString(languageService, R.string.promotion_with_savings_title)

        // View all only sets isPromotionSheetOpen to true; the caller must respond by showing the
        // promotions sheet. isShippingView is false because this is the cart summary.
        CommercePromotionsView(
            promotionsTitle = title,
            promotions = state.appliedPromotions,
            modifier = Modifier.padding(
                start = LocalTWValues.current.literals.horizontal,
                end = LocalTWValues.current.literals.horizontal
            ),
            onViewAllClick = { isPromotionSheetOpen.value = true },
            isShippingView = false
        )

        // This spacer sits between the promotions view and the closing divider.
        SpacerView(TMOTheme.spacingScheme.xLarge)
        // The closing divider separates promotions from the shipping row below.
        TWDivider(modifier = Modifier.padding(
            horizontal = TWValues.literals.horizontal,
            vertical = TWValues.literals.vertical
        ))
    }

    CommerceAmountRow(
        shippingCost = state.shippingCost?.let {
            // A null shippingCost shows an empty string, a positive cost is formatted, and zero or
            // less shows the localized "free" text; for example 0 shows "free" and 5.99 goes
            // through formatPrice.
            if (it > 0) formatPrice(it) else getFormattedString(languageService, R.string.free)
        } ?: "",
        shippingLeftText = getFormattedString(languageService, R.string.purchase_summary_shipping),
        shippingRightTextTitle = getFormattedString(languageService, R.string.amount_title),
        shippingRightTextSubTitle = getFormattedString(languageService, R.string.amount_subtitle),
        modifier = Modifier.padding(
            start = LocalTWValues.current.literals.horizontal,
            end = LocalTWValues.current.literals.horizontal
        ),
    )


    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // A null estimatedTax leaves the due amount empty instead of showing a formatted zero.
        CommerceEstimatedTaxAmountRow(
            tax = getFormattedString(languageService, R.string.estimated_tax),
            taxDue = state.estimatedTax?.let { formatPrice(it) } ?: "",
            taxDueTitle = getFormattedString(languageService, R.string.amount_title),
            taxDueSubTitle = getFormattedString(languageService, R.string.amount_subtitle),
            modifier = Modifier
                .padding(
                    start = LocalTWValues.current.literals.horizontal,
                    end = LocalTWValues.current.literals.horizontal
                ),
        )

        // The primary color is read once during composition, so the drawBehind lambda below, which
        // runs at draw time, uses a plain captured value.
        val linkColor = TMOTheme.colorScheme.primary.value
        // The tax note is styled as a link by hand: a 1dp line is drawn along the bottom edge of
        // the text in the captured color, and the whole text is clickable.
        TWText(
            text = getFormattedString(languageService, R.string.purchase_summary_vary_tax),
            style = TMOTheme.typeScheme.subtitle,
            modifier = Modifier
                .padding(
                    start = LocalTWValues.current.literals.horizontal,
                    top = LocalTWValues.current.literals.top
                )
                .semantics {
                    // The spoken description joins the link announcement with the new-modal
                    // description and puts no separator between them.
                    contentDescription =
                        getFormattedString(
                            languageService,
                            R.string.link_text,
                            getFormattedString(
                                languageService,
                                R.string.purchase_summary_vary_tax_link
                            )
                        ) + getFormattedString(
                            languageService,
                            R.string.new_modal_content_description
                        )
                }
                .drawBehind {
                    // underline drawn below the link text
                    drawLine(
                        color = linkColor,
                        start = Offset(0f, size.height),
                        end = Offset(size.width, size.height),
                        strokeWidth = 1.dp.toPx()
                    )
                }
                .clickable {
                    // The flag is set before the callback, so the tax sheet is requested even if
                    // the trigger callback does nothing; estimatedTax and estimatedTaxDesc go to
                    // it as title and description.
                    isEstimateTaxSheetOpen.value = true
                    onPurchaseSummaryTriggersClick(estimatedTax, estimatedTaxDesc)
                }
        )

        // This spacer separates the tax note from the totals header.
        SpacerView(TMOTheme.spacingScheme.xLarge)
        // The totals header shows totalMonthly on the left and totalDueToday on the right. Its
        // left label joins the amount_title and total strings with no separator.
        SectionHeaderValues(
            title = getFormattedString(languageService, R.string.total),
            leftText = getFormattedString(languageService, R.string.amount_title) + getFormattedString(
                languageService,
                R.string.total
            ),
            leftValue = state.totalMonthly,
            rightText = state.totalDueToday,
            rightTextHeader = getFormattedString(languageService, R.string.paided_in_full),
            rightValueHeader = getFormattedString(languageService, R.string.amount_subtitle)
        )
        // The savings card that follows appears only when promotionalTotalSavingAmount is above
        // zero. Its label is the savings string, a space, the formatted amount and a closing
        // period.
        SpacerView(TMOTheme.spacingScheme.xLarge)
        //final saving section
        state.promotionalTotalSavingAmount.takeIf { it > 0 }?.let { promoSaving ->
            CommercePromotionAppliedSavingsCard(
                modifier = Modifier
                    .padding(
                        start = LocalTWValues.current.literals.horizontal,
                        end = LocalTWValues.current.literals.horizontal
                    ),
                label = getFormattedString(languageService, R.string.purchase_summary_savings_total) +
                        " " +
                        formatPrice(promoSaving) +
                        "."
            )
        }
        // The checkout button is shown only when showCheckoutButton is true.
        if (state.showCheckoutButton) {
            // The button fills the width and has small bottom padding as the last element of the
            // sheet; a click only forwards to onCheckoutClick.
            TWPrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = TMOTheme.spacingScheme.medium,
                        end = TMOTheme.spacingScheme.medium,
                        bottom = TMOTheme.spacingScheme.small
                    ),
                text = getFormattedString(languageService, R.string.proceed_to_cart),
                onClick = { onCheckoutClick() }
            )
        }

    }
}
