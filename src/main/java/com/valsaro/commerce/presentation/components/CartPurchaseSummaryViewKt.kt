package com.valsaro.commerce.presentation.components

import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.inputs.TWTmoTextField
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.R
import com.valsaro.commerce.presentation.components.reusable.MarkdownText
import com.valsaro.commerce.presentation.components.reusable.SectionHeaderTitle
import com.valsaro.commerce.presentation.components.reusable.SpacerView
import com.valsaro.commerce.presentation.components.reusable.TWPurchaseSummaryRow
import com.valsaro.commerce.presentation.components.reusable.handleKeyEventWithMap
import com.valsaro.commerce.presentation.extensions.formatPrice
import com.valsaro.commerce.presentation.screens.cart.CartEvent
import com.valsaro.commerce.presentation.screens.cart.CartState
import com.valsaro.commerce.presentation.screens.cart.RemoveAccessoryItemDialog
import com.valsaro.commerce.presentation.screens.cart.RemoveEcaFromCartDialog
import com.valsaro.commerce.presentation.screens.cart.RemoveServiceFromCartDialog
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.DeviceChargesBottomSheet
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.TradeInBalanceBottomSheet
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary.showAccessoriesListItem
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary.showUserLineDetailsView
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton

/**
 * Builds the cart purchase summary: device price, credits, trade-in balance, connection charge,
 * protection plan, accessories and an optional promo code section. Each optional block is drawn
 * only when its state value is present or non-empty.
 */
@Composable
fun CartPurchaseSummaryView(
    onEvent: (CartEvent) -> Unit,
    state: CartState,
    languageService: LanguageService?,
) {
    // The due-monthly layout gives the title column the large weight and larger heading type.
    // Otherwise it uses the small weight with body text.
    val isDueMonthly = state.cartDueMonthlyEnabled
    val weight =
        if (isDueMonthly) {
            LocalTWValues.current.weight.large
        } else {
            LocalTWValues.current.weight.small
        }

    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(
                    start = LocalTWValues.current.paddings.horizontal,
                    end = LocalTWValues.current.paddings.horizontal,
                ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val showDeviceChargesBottomSheetOne = remember { mutableStateOf(false) }
        val deviceConnectionCharge = state.deviceConnectionCharge
        if (showDeviceChargesBottomSheetOne.value) {
            // This event is sent from composition, not from a click, so it goes out again on every
            // recomposition of this block while the sheet stays open.
            onEvent.invoke(
                CartEvent.OnAnalyticEventModalImpression(
                    "Device Connection Charge",
                    "Device Connection Charge Details",
                    "Device Connection Charge",
                    "Active Cart",
                ),
            )
            // The sheet only opens from the connection charge row, which exists only when the
            // charge is non-null. The 0.0 fallback covers the charge turning null while the sheet
            // is still open.
            DeviceChargesBottomSheet(
                deviceConnectionCharge ?: 0.0,
                {},
                {
                    onEvent.invoke(CartEvent.OnAnalyticEventClick("Device Connection Charge", "Close"))
                    showDeviceChargesBottomSheetOne.value = false
                },
            )
        }

        // TradeIn Balance
        val isTradeInBalanceSheetVisible = remember { mutableStateOf(false) }
        if (isTradeInBalanceSheetVisible.value) {
            // Only the close callback hides the sheet. The third argument of the click callback is
            // ignored, and only the event name and link text reach analytics.
            TradeInBalanceBottomSheet(
                Modifier.fillMaxWidth(),
                state.outstandingBalance,
                {},
                { isTradeInBalanceSheetVisible.value = false },
                null,
                null,
                { eventName, linkText, _ ->
                    onEvent.invoke(CartEvent.OnAnalyticEventClick(eventName, linkText))
                },
            )
        }

        // Remove from Cart
        val isRemoveServiceFromCartDialogVisible = remember { mutableStateOf(false) }
        // The dialog gets the same MutableState, so it can close itself by setting it to false.
        if (isRemoveServiceFromCartDialogVisible.value) {
            RemoveServiceFromCartDialog(
                onEvent,
                isRemoveServiceFromCartDialogVisible,
                languageService,
                state,
            )
        }

        // DUE MONTHLY PRICE
        val literals = TWValues.Default.literals
        // The title text doubles as the entry point for removing the service. A tap logs "Remove"
        // and opens the confirmation dialog.
        TWPurchaseSummaryRow(
            title = {
                TWText(
                    text = languageService.getFormattedString(R.string.page_cart_purchase_summary_device_price),
                    modifier =
                        Modifier
                            .weight(weight)
                            .clickable {
                                onEvent.invoke(CartEvent.OnAnalyticEventClick("Purchase Summary", "Remove"))
                                isRemoveServiceFromCartDialogVisible.value = true
                            },
                    style = if (isDueMonthly) TMOTheme.typeScheme.h3 else TMOTheme.typeScheme.body,
                )
            },
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = literals.horizontal,
                        end = literals.horizontal,
                    ),
            value = state.dueMonthlyPriceDevice,
            isFree = false,
            installmentMonths = state.contractTermDevice.orEmpty(),
            installmentType = state.contractFrequencyDevice.orEmpty(),
            installmentValue = state.payNowPriceDevice.orEmpty(),
            devicePriceCommon = languageService.getFormattedString(R.string.page_cart_purchase_summary_device_price),
            paymentFrequency = languageService.getFormattedString(R.string.page_cart_purchase_summary_payment_frequency),
            monthlyText = languageService.getFormattedString(R.string.page_cart_purchase_summary_monthly),
            isDueMonthly = isDueMonthly,
        )

        // Recurring Credit
        state.promoTradeInTotalRecurringCreditValue?.let { recurringCreditTotal ->
            SpacerView(size = TMOTheme.spacingScheme.medium)
            TWPurchaseSummaryRow(
                title = {
                    TWText(
                        text = recurringCreditTotal,
                        modifier = Modifier.weight(weight),
                        style = TMOTheme.typeScheme.body,
                    )
                },
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = literals.horizontal,
                            end = literals.horizontal,
                        ),
                valueModifier = Modifier.padding(start = literals.horizontal),
                value = "-" + state.promoTradeInRecurringCreditValue,
                isFree = false,
                installmentMonths = state.contractTermDevice.orEmpty(),
                installmentType = state.contractFrequencyDevice.orEmpty(),
                installmentValue = " - ",
                devicePriceCommon = languageService.getFormattedString(R.string.page_cart_purchase_summary_device_price),
                paymentFrequency = languageService.getFormattedString(R.string.page_cart_purchase_summary_payment_frequency),
                monthlyText = languageService.getFormattedString(R.string.page_cart_purchase_summary_monthly),
                isDueMonthly = isDueMonthly,
            )
        }

        // Credit Trade-In OneTime
        state.tradeInDeviceModelAndMemory?.let { tradeInDeviceModelAndMemory ->
            SpacerView(size = TMOTheme.spacingScheme.small)
            // The credit details need both the model and the IMEI. If either is null, only the
            // spacer above is drawn.
            state.tradeInDeviceImei?.let { tradeInDeviceImei ->
                CommerceTradeInCreditDetails(
                    tradeInDeviceModelAndMemory = tradeInDeviceModelAndMemory,
                    tradeInDeviceImei = tradeInDeviceImei,
                    tradeInLabel = state.tradeInLabel,
                    tradeInDeviceContentDesc = state.tradeInDeviceContentDesc,
                    promoTradeInOneTimeCreditValue = state.promoTradeInOneTimeCreditValue,
                    languageService = languageService,
                    modifier =
                        Modifier
                            .padding(
                                start = literals.horizontal,
                                end = literals.horizontal,
                            ),
                )
            }
        }

        // Outstanding Balance
        val outstandingBalance = state.outstandingBalance
        // Only a strictly positive balance shows this row. Zero or a negative balance hides it,
        // and the tap that opens the balance sheet goes with it.
        if (outstandingBalance > 0.0) {
            SpacerView(size = TMOTheme.spacingScheme.small)
            // The monthly column is fixed at "$0.00". The balance shows as the due-today amount,
            // with the frequency and monthly labels left empty.
            TWPurchaseSummaryRow(
                title = {
                    TWText(
                        text = "Trade-In Balance",
                        modifier = Modifier.clickable { isTradeInBalanceSheetVisible.value = true },
                        style = TMOTheme.typeScheme.body,
                    )
                },
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = literals.horizontal,
                            end = literals.horizontal,
                        ),
                valueModifier = Modifier.padding(start = literals.horizontal),
                value = "$0.00",
                isFree = false,
                installmentValue = formatPrice(outstandingBalance),
                paymentFrequency = "",
                monthlyText = "",
                isDueMonthly = isDueMonthly,
            )
        }

        // Device Connection Charge
        deviceConnectionCharge?.let { charge ->
            Spacer(modifier = Modifier.height(literals.chargeTop))
            // Tapping the title logs an "Info" click and opens the connection charge sheet
            // declared at the top of this column.
            TWPurchaseSummaryRow(
                title = {
                    TWText(
                        text = "Device Connection Charge",
                        modifier =
                            Modifier.clickable {
                                onEvent.invoke(CartEvent.OnAnalyticEventClick("Device Connection Charge", "Info"))
                                showDeviceChargesBottomSheetOne.value = true
                            },
                        style = TMOTheme.typeScheme.body,
                    )
                },
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = literals.horizontal,
                            end = literals.horizontal,
                        ),
                valueModifier = Modifier.padding(start = literals.horizontal),
                value = "$0.00",
                isFree = false,
                installmentValue = formatPrice(charge),
                devicePriceCommon = languageService.getFormattedString(R.string.page_cart_purchase_summary_device_price),
                paymentFrequency = languageService.getFormattedString(R.string.page_cart_purchase_summary_payment_frequency),
                monthlyText = languageService.getFormattedString(R.string.page_cart_purchase_summary_monthly),
                listPrice = state.dccListPrice,
                salePrice = state.dccSalePrice,
                isDueMonthly = isDueMonthly,
            )
            SpacerView(size = literals.spacerSmall)
        }

        // PROTECTION PLAN
        if (state.protectionPlanText.isNotEmpty() && state.service?.familyName?.isNotEmpty() == true) {
            // Remembered inside the condition, so the dialog flag is discarded whenever the
            // protection plan section leaves the composition and starts as false when it returns.
            val isRemoveECAFromCartVisible = remember { mutableStateOf(false) }
            if (isRemoveECAFromCartVisible.value) {
                RemoveEcaFromCartDialog(
                    onEvent,
                    isRemoveECAFromCartVisible,
                    languageService,
                    state,
                )
            }
            TWDivider(
                modifier =
                    Modifier.padding(
                        horizontal = literals.horizontal,
                        vertical = literals.divider,
                    ),
            )

            SpacerView(size = literals.spacerSmall)

            TWPurchaseSummaryRow(
                title = {
                    TWText(
                        text = state.service?.familyName.orEmpty(),
                        modifier = Modifier.clickable { isRemoveECAFromCartVisible.value = true },
                        style = if (isDueMonthly) TMOTheme.typeScheme.h3 else TMOTheme.typeScheme.body,
                    )
                },
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = literals.horizontal,
                            end = literals.horizontal,
                        ),
                valueModifier = Modifier.padding(start = literals.horizontal),
                value = state.protectionRecurringCost,
                isFree = false,
                installmentValue = state.protectionDueToday,
                devicePriceCommon = languageService.getFormattedString(R.string.page_cart_purchase_summary_device_price),
                paymentFrequency = languageService.getFormattedString(R.string.page_cart_purchase_summary_payment_frequency),
                monthlyText = "",
                isDueMonthly = isDueMonthly,
            )
            // Protection plan category
            MarkdownText(
                text = languageService.getFormattedString(R.string.page_cart_purchase_summary_protection_plan_type),
                style = TMOTheme.typeScheme.h3,
                linkColor = TMOTheme.colorScheme.text.primary,
                color = TMOTheme.colorScheme.text.primary,
                modifier =
                    Modifier.semantics {
                        // The description repeats the visible markdown text, so screen readers
                        // read the same string.
                        contentDescription =
                            languageService.getFormattedString(R.string.page_cart_purchase_summary_protection_plan_type)
                    },
                onLinkClick = { link ->
                    onEvent.invoke(CartEvent.OnAnalyticEventClick("Protection Plan", link))
                },
            )
        }

        // ACCESSORIES
        val accessories = state.accessories
        // With no accessories, neither the divider nor the list is drawn.
        if (accessories.isNotEmpty()) {
            TWDivider(
                modifier =
                    Modifier.padding(
                        horizontal = literals.horizontal,
                        vertical = literals.accessoryDivider,
                    ),
            )
            SpacerView(size = TMOTheme.spacingScheme.medium)
            for (item in accessories) {
                // Remembered by position inside the loop, so each index keeps its own flag.
                // Removing or reordering accessories while a dialog is open moves that flag to
                // whichever item now sits at the same index.
                val showRemoveAccessoryItem = remember { mutableStateOf(false) }
                // The remove action only raises this item's flag. The dialog below then does the
                // removal for this exact item.
                showAccessoriesListItem(
                    Modifier.weight(weight, true),
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = TWValues.Default.literals.horizontal,
                            end = TWValues.Default.literals.horizontal,
                        ),
                    languageService.getFormattedString(R.string.page_cart_purchase_summary_device_price),
                    languageService.getFormattedString(R.string.page_cart_purchase_summary_payment_frequency),
                    item,
                    languageService,
                    state.removeLabel,
                    false,
                    { showRemoveAccessoryItem.value = true },
                    isDueMonthly,
                )

                SpacerView(size = TMOTheme.spacingScheme.small)

                // Trigger Remove Accessory bottom sheet
                if (showRemoveAccessoryItem.value) {
                    RemoveAccessoryItemDialog(
                        onEvent,
                        showRemoveAccessoryItem,
                        languageService,
                        item,
                    )
                }
            }
        }

        // The promo code section is the last block and is drawn only when the state allows
        // promotions.
        if (state.canShowPromotion) {
            PromoCodeView(
                languageService = languageService,
                state = state,
                onEvent = onEvent,
            )
        }
    }
}

/**
 * Section header for the purchase summary. It defaults to the due-monthly layout and a null
 * language service.
 */
@Composable
fun CartPurchaseSummaryViewHeader(
    languageService: LanguageService? = null,
    isDueMonthly: Boolean = true,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(
                    start = LocalTWValues.current.paddings.horizontal,
                    end = LocalTWValues.current.paddings.horizontal,
                ).background(LocalTWTheme.current.currentColours.background.secondary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val literals = TWValues.Default.literals
        SectionHeaderTitle(
            modifier =
                Modifier.padding(
                    start = literals.horizontal,
                ),
            titleModifier =
                Modifier.padding(
                    start = literals.horizontal,
                    end = literals.horizontal,
                    bottom = literals.medium,
                ),
            title = languageService.getFormattedString(R.string.page_cart_purchase_summary_title),
            paymentFrequency =
                languageService.getFormattedString(R.string.page_cart_purchase_summary_payment_frequency),
            paymentFrequencyDescription =
                languageService.getFormattedString(R.string.page_cart_purchase_summary_payment_frequency_content),
            isDueMonthly = isDueMonthly,
        )
    }
}

/**
 * Shows the line name and phone number from the cart state, indented like the summary rows.
 */
@Composable
fun CartPurchaseSummaryViewLineDetails(state: CartState) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(
                    start = LocalTWValues.current.paddings.horizontal,
                    end = LocalTWValues.current.paddings.horizontal,
                ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Middle Layout
        showUserLineDetailsView(
            modifier =
                Modifier
                    .padding(
                        start = TWValues.Default.literals.horizontal,
                    ),
            lineName = state.lineName,
            linePhoneNumber = state.linePhoneNumber,
        )
    }
}

/**
 * Collapsible promo code entry. Tapping anywhere in the column toggles it, sends an analytics
 * click and queues an accessibility announcement.
 */
@Composable
fun PromoCodeView(
    languageService: LanguageService?,
    state: CartState,
    onEvent: (CartEvent) -> Unit,
) {
    var isExpanded by remember { mutableStateOf(false) }
    // Set on toggle so the new expansion state is announced once after recomposition
    val announceExpansion = remember { mutableStateOf(false) }

    Column(
        modifier =
            Modifier
                .clickable {
                    isExpanded = !isExpanded
                    announceExpansion.value = true
                    // isExpanded has already been flipped above, so the label names the state
                    // after the tap: "Expand" when the section has just opened.
                    onEvent.invoke(CartEvent.OnAnalyticEventClick("Promo Code", if (isExpanded) "Expand" else "Collapse"))
                }.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val literals = TWValues.Default.literals
        TWDivider(
            modifier =
                Modifier.padding(
                    horizontal = literals.horizontal,
                    vertical = literals.divider,
                ),
        )

        Row(modifier = Modifier, horizontalArrangement = Arrangement.SpaceBetween) {
            Icon(
                painter = painterResource(R.drawable.twc_ic_promo),
                contentDescription = "",
                tint = LocalTWTheme.current.currentColours.icon.primary,
            )
            TWText(
                modifier =
                    Modifier
                        .semantics {
                            // Same string as the visible header, set explicitly on the text node.
                            contentDescription =
                                languageService.getFormattedString(R.string.page_cart_purchase_summary_promo_code_header)
                        }.padding(
                            start = literals.medium,
                            end = literals.large,
                        ).weight(1f),
                text = languageService.getFormattedString(R.string.page_cart_purchase_summary_promo_code_header),
                style = TMOTheme.typeScheme.body,
                color = TMOTheme.colorScheme.text.primary,
            )
            // The description names the action a tap performs, so "collapse" is read while
            // expanded and "expand" while collapsed.
            Icon(
                painter =
                    painterResource(
                        if (isExpanded) R.drawable.icon24_v_3xs else R.drawable.icon24_b_3xs,
                    ),
                contentDescription =
                    if (isExpanded) {
                        languageService.getFormattedString(R.string.page_cart_purchase_summary_promo_code_header_collapse)
                    } else {
                        languageService.getFormattedString(R.string.page_cart_purchase_summary_promo_code_header_expand)
                    },
                tint = LocalTWTheme.current.currentColours.icon.primary,
            )
        }

        // The focus manager is only read while expanded, because only the field and the apply
        // button use it.
        if (isExpanded) {
            val focusManager = LocalFocusManager.current
            // Merging descendants lets the field and the apply button be read as one accessibility
            // node.
            Row(
                modifier =
                    Modifier
                        .semantics(mergeDescendants = true) {}
                        .fillMaxWidth()
                        .padding(top = literals.fieldTop, end = literals.fieldEnd),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Each edit goes out as a PromoCodeChange event, and the field shows
                // state.promoCode. Input therefore only appears once the state holds the new
                // value.
                TWTmoTextField(
                    label = languageService.getFormattedString(R.string.page_cart_purchase_summary_promo_code_input_label),
                    text = state.promoCode,
                    onChange = { onEvent.invoke(CartEvent.PromoCodeChange(it)) },
                    modifier =
                        Modifier
                            .weight(1f)
                            .padding(
                                end = LocalTWValues.current.paddings.small,
                                bottom = LocalTWValues.current.margins.small,
                            ).onFocusGained {
                                // Logged each time the field gains focus, not once per visit to
                                // the screen.
                                onEvent.invoke(CartEvent.OnAnalyticEventClick("Promo Code", "Promo Code Input"))
                            }.handleKeyEventWithMap(
                                focusManager,
                                mapOf(KeyEvent.KEYCODE_TAB to FocusDirection.Right),
                            ),
                    errorMessage = state.promoCodeError,
                    options = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                )
                // Keep the button aligned with the field while an error text is shown below it
                val buttonModifier =
                    if (!state.promoCodeError.isNullOrEmpty()) {
                        Modifier.padding(bottom = LocalTWValues.current.paddings.horizontal)
                    } else {
                        Modifier
                    }
                // Focus is cleared before the apply event is sent, so the field is no longer
                // focused when the result arrives.
                TMOPrimaryButton(
                    text = languageService.getFormattedString(R.string.page_cart_purchase_summary_promo_code_apply),
                    onClick = {
                        focusManager.clearFocus()
                        onEvent.invoke(CartEvent.ApplyPromoCode)
                    },
                    modifier = buttonModifier,
                )
            }
        }
    }

    // The announcement runs during composition after the toggle has recomposed, so it reads the
    // new isExpanded. Clearing the flag straight after makes each tap announce only once.
    if (announceExpansion.value) {
        LocalView.current.announceForAccessibility(
            (if (isExpanded) "expanded" else "collapsed") + " ",
        )
        announceExpansion.value = false
    }
}
