/*
 * Renders the cart's purchase summary as Compose UI from a CartState. The summary is a column of
 * price rows: device price, recurring and one-time trade-in credits, trade-in balance, device
 * connection charge, protection plan, accessories and an optional promo code section. User actions
 * leave the view only through the onEvent callback, as CartEvent values for analytics, promo code
 * edits and apply clicks. The view itself keeps only remembered Boolean flags that open and close
 * its bottom sheets and dialogs. The header and line-details composables are drawn separately but
 * use the same horizontal padding values, and PromoCodeView keeps its own expansion state and
 * announces each change to accessibility services.
 */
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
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
import com.valsaro.commerce.presentation.components.reusable.handleKeyEvent
import com.valsaro.commerce.presentation.extensions.formatPrice
import com.valsaro.commerce.presentation.screens.cart.CartEvent
import com.valsaro.commerce.presentation.screens.cart.CartState
import com.valsaro.commerce.presentation.screens.cart.RemoveAccessoryItemDialog
import com.valsaro.commerce.presentation.screens.cart.RemoveServiceFromCartDialog
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.DeviceChargesBottomSheet
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.TradeInBalanceBottomSheet
import com.valsaro.commerce.presentation.screens.cart.AccessoryState
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary.AccessoriesListItem
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary.UserLineDetailsView
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton

/**
 * Builds the summary body section by section, and each section appears only when its data is
 * present. Recurring credit needs a non-null promoTradeInTotalRecurringCreditValue, and trade-in
 * details need both model and IMEI. The balance needs outstandingBalance above zero, the
 * connection charge a non-null charge, the protection plan a non-empty text and family name,
 * accessories a non-empty list, and promo codes canShowPromotion.
 */
@Composable
fun CartPurchaseSummaryView(
    onEvent: (CartEvent) -> Unit,
    state: CartState,
    languageService: LanguageService,
) {
    // Drives both the label weight and the label style below, and is passed to every row so that
    // all rows show or hide the due-monthly column together.
    val isDueMonthly = state.cartDueMonthlyEnabled
    // The label weight is weight1F when the due-monthly column is shown and weightPoint5F when it
    // is hidden, which changes how much row width the label claims against the other weighted
    // children.
    val weight =
        if (isDueMonthly) {
            LocalTWValues.current.weight.weight1F
        } else {
            LocalTWValues.current.weight.weightPoint5F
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
        // Open flag for the connection-charge sheet. It is set true only by tapping the charge
        // label further down and set false only by the sheet's close callback; remember keeps it
        // across recompositions.
        val showDeviceChargesBottomSheetOne = remember { mutableStateOf(false) }
        val deviceConnectionCharge = state.deviceConnectionCharge
        if (showDeviceChargesBottomSheetOne.value) {
            // This event is sent once each time the sheet opens, not on every recomposition of
            // this block while the sheet stays open.
            LaunchedEffect(Unit) {
                onEvent.invoke(
                    CartEvent.OnAnalyticEventModalImpression(
                        "Device Connection Charge",
                        "Device Connection Charge Details",
                        "Device Connection Charge",
                        "Active Cart",
                    ),
                )
            }
            // The null fallback to 0.0 only satisfies the sheet's parameter, because the label
            // that opens the sheet exists only while the charge is non-null. The first callback is
            // a no-op.
            DeviceChargesBottomSheet(
                deviceConnectionCharge ?: 0.0,
                { _, _, _ -> },
                {
                    // The Close interaction is logged before the flag is cleared, so every
                    // dismissal through this callback is reported exactly once.
                    onEvent.invoke(CartEvent.OnAnalyticEventButtonInteraction("Device Connection Charge", "Close", "Active Cart"))
                    showDeviceChargesBottomSheetOne.value = false
                },
            )
        }

        // TradeIn Balance
        val isTradeInBalanceSheetVisible = remember { mutableStateOf(false) }
        // Opened by tapping the "Trade-In Balance" label. The sheet receives the same
        // outstandingBalance that gates that label, and its analytics callback forwards the event
        // name and link text with "Active Cart" as the page, dropping the third argument.
        if (isTradeInBalanceSheetVisible.value) {
            TradeInBalanceBottomSheet(
                Modifier.fillMaxWidth(),
                state.outstandingBalance,
                { _, _, _ -> },
                { isTradeInBalanceSheetVisible.value = false },
                null,
                null,
                { eventName, linkText, _ ->
                    onEvent.invoke(CartEvent.OnAnalyticEventButtonInteraction(eventName, linkText, "Active Cart"))
                },
            )
        }

        // Remove from Cart
        val isRemoveServiceFromCartDialogVisible = remember { mutableStateOf(false) }
        // The dialog receives the MutableState itself rather than a callback, so it can close
        // itself by writing false to this flag.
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
        // Device price row. Tapping its label logs a "Remove" interaction and then opens the
        // remove-service dialog. Null contract term, frequency and pay-now price are shown as
        // empty strings instead of failing.
        TWPurchaseSummaryRow(
            content = {
                TWText(
                    text = languageService.getFormattedString(R.string.page_cart_purchase_summary_device_price),
                    modifier =
                        Modifier
                            .weight(weight)
                            .clickable {
                                // Logged before the dialog flag is set, so the analytics event is
                                // sent even if the dialog is later cancelled.
                                onEvent.invoke(CartEvent.OnAnalyticEventButtonInteraction("Purchase Summary", "Remove", "Active Cart"))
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
            dueMonthlyPrice = state.dueMonthlyPriceDevice,
            contractTerm = state.contractTermDevice.orEmpty(),
            contractFrequency = state.contractFrequencyDevice.orEmpty(),
            amount = state.payNowPriceDevice.orEmpty(),
            forText = languageService.getFormattedString(R.string.page_cart_purchase_summary_payment_frequency),
            dueMonthlyText = languageService.getFormattedString(R.string.page_cart_purchase_summary_monthly),
            showDueMonthlyColumn = isDueMonthly,
        )

        // Recurring Credit
        state.promoTradeInTotalRecurringCreditValue?.let { recurringCreditTotal ->
            SpacerView(height = TMOTheme.spacingScheme.medium)
            // Recurring credit row. The label shows the total credit text, and the monthly column
            // prefixes a minus sign; for example, a recurring credit value of "$10.00" is shown as
            // "-$10.00". The due-today column is a fixed " - " because this credit is not charged
            // today.
            TWPurchaseSummaryRow(
                content = {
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
                modifierForContent = Modifier.padding(start = literals.horizontal),
                dueMonthlyPrice = "-" + state.promoTradeInRecurringCreditValue,
                contractTerm = state.contractTermDevice.orEmpty(),
                contractFrequency = state.contractFrequencyDevice.orEmpty(),
                amount = " - ",
                forText = languageService.getFormattedString(R.string.page_cart_purchase_summary_payment_frequency),
                dueMonthlyText = languageService.getFormattedString(R.string.page_cart_purchase_summary_monthly),
                showDueMonthlyColumn = isDueMonthly,
            )
        }

        // Credit Trade-In OneTime
        state.tradeInDeviceModelAndMemory?.let { tradeInDeviceModelAndMemory ->
            SpacerView(height = TMOTheme.spacingScheme.small)
            // The details block needs both the model and the IMEI. When the model is present but
            // the IMEI is null, only the small spacer above is emitted.
            state.tradeInDeviceImei?.let { tradeInDeviceImei ->
                CommerceTradeInCreditDetails(
                    deviceModelAndMemory = tradeInDeviceModelAndMemory,
                    deviceImei = tradeInDeviceImei,
                    tradeInLabel = state.tradeInLabel,
                    contentDescription = state.tradeInDeviceContentDesc,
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
        // The comparison is strict, so a zero or negative balance hides the row along with any way
        // to open the trade-in balance sheet.
        if (outstandingBalance > 0.0) {
            SpacerView(height = TMOTheme.spacingScheme.small)
            // The balance is charged only today. The monthly column is fixed at "$0.00", the
            // due-today column uses formatPrice on the raw Double, and both caption texts are
            // passed empty.
            TWPurchaseSummaryRow(
                content = {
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
                modifierForContent = Modifier.padding(start = literals.horizontal),
                dueMonthlyPrice = "$0.00",
                amount = formatPrice(outstandingBalance),
                forText = "",
                dueMonthlyText = "",
                showDueMonthlyColumn = isDueMonthly,
            )
        }

        // Device Connection Charge
        deviceConnectionCharge?.let { charge ->
            Spacer(modifier = Modifier.height(literals.cardTop))
            // Connection charge row. Like the balance, its monthly column is fixed at "$0.00".
            // Unlike the balance, it also passes list and sale prices so the row can show them
            // alongside the formatted charge.
            TWPurchaseSummaryRow(
                content = {
                    TWText(
                        text = "Device Connection Charge",
                        modifier =
                            Modifier.clickable {
                                // The Info interaction is sent before the sheet flag flips, and
                                // the sheet's own impression event then follows from its
                                // LaunchedEffect once the sheet is composed.
                                onEvent.invoke(CartEvent.OnAnalyticEventButtonInteraction("Device Connection Charge", "Info", "Active Cart"))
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
                modifierForContent = Modifier.padding(start = literals.horizontal),
                dueMonthlyPrice = "$0.00",
                amount = formatPrice(charge),
                forText = languageService.getFormattedString(R.string.page_cart_purchase_summary_payment_frequency),
                dueMonthlyText = languageService.getFormattedString(R.string.page_cart_purchase_summary_monthly),
                listPrice = state.dccListPrice,
                salePrice = state.dccSalePrice,
                showDueMonthlyColumn = isDueMonthly,
            )
            // Keeps a small gap after the charge row; it is emitted only when the charge exists,
            // so the following section sits directly under the previous row otherwise.
            SpacerView(height = literals.spacerSmall)
        }

        // PROTECTION PLAN
        if (state.protectionPlanText.isNotEmpty() && state.service?.familyName?.isNotEmpty() == true) {
            // Because this remember sits inside the if, its state leaves the composition whenever
            // the section is hidden. If the section hides and then reappears, the flag starts
            // again at false.
            val isRemoveECAFromCartVisible = remember { mutableStateOf(false) }
            if (isRemoveECAFromCartVisible.value) {
                // Uses the same remove dialog as the device price row but with its own flag, so
                // opening one never opens the other.
                RemoveServiceFromCartDialog(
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

            SpacerView(height = literals.spacerSmall)

            // Protection plan row. The monthly column shows protectionRecurringCost and the
            // due-today column shows protectionDueToday; dueMonthlyText is passed empty here,
            // unlike on the device row. Tapping the family name opens this section's remove dialog
            // without logging any analytics.
            TWPurchaseSummaryRow(
                content = {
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
                modifierForContent = Modifier.padding(start = literals.horizontal),
                dueMonthlyPrice = state.protectionRecurringCost,
                amount = state.protectionDueToday,
                forText = languageService.getFormattedString(R.string.page_cart_purchase_summary_payment_frequency),
                dueMonthlyText = "",
                showDueMonthlyColumn = isDueMonthly,
            )
            // Protection plan category
            MarkdownText(
                text = languageService.getFormattedString(R.string.page_cart_purchase_summary_protection_plan_type),
                style = TMOTheme.typeScheme.h3,
                linkColor = TMOTheme.colorScheme.text.primary,
                textColor = TMOTheme.colorScheme.text.primary,
                modifier =
                    Modifier.semantics {
                        // Gives screen readers the same plain string that is rendered as markdown,
                        // so link markup in it is not read as part of the description.
                        contentDescription =
                            languageService.getFormattedString(R.string.page_cart_purchase_summary_protection_plan_type)
                    },
                onLinkClicked = { link ->
                    onEvent.invoke(CartEvent.OnAnalyticEventButtonInteraction("Protection Plan", link, "Active Cart"))
                },
            )
        }

        // ACCESSORIES
        val accessories = state.accessories
        // The divider and spacer are drawn only once, above the first accessory, and never between
        // accessories.
        if (accessories.isNotEmpty()) {
            TWDivider(
                modifier =
                    Modifier.padding(
                        horizontal = literals.horizontal,
                        vertical = literals.divider,
                    ),
            )
            SpacerView(height = TMOTheme.spacingScheme.medium)
            // filterIsInstance skips any list element that is not an AccessoryState. Each
            // iteration's remember is tied to its position in the loop, not to the item itself, so
            // removing an earlier accessory moves later flags up by one index.
            for (item in accessories.filterIsInstance<AccessoryState>()) {
                val showRemoveAccessoryItem = remember { mutableStateOf(false) }
                // The weight modifier uses fill = true for the label. The trailing lambda is the
                // only way this item's remove dialog is opened, and isDueMonthly keeps the item's
                // columns in line with the rows above.
                AccessoriesListItem(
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

                // The small spacer follows every accessory, including the last one, before the
                // promo section.
                SpacerView(height = TMOTheme.spacingScheme.small)

                // Trigger Remove Accessory bottom sheet
                if (showRemoveAccessoryItem.value) {
                    // Receives the flag it closes and the single AccessoryState it removes, so
                    // each dialog acts only on the accessory from its own iteration.
                    RemoveAccessoryItemDialog(
                        onEvent,
                        showRemoveAccessoryItem,
                        languageService,
                        item,
                    )
                }
            }
        }

        // The promo section, with its own divider, is drawn only when the state allows promotions;
        // otherwise the column ends after the last shown section.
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
 * Header above the summary with a title and the due-monthly and due-today captions; isDueMonthly
 * defaults to true. Background is applied after padding, so the padded strip at each side is left
 * uncoloured.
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
        // The captions come from the same string resources as the row texts, and
        // showDueMonthlyColumn must match the value used by the rows for the header columns to
        // line up with them.
        SectionHeaderTitle(
            modifier =
                Modifier.padding(
                    start = literals.horizontal,
                ),
            modifierDivider =
                Modifier.padding(
                    start = literals.horizontal,
                    end = literals.horizontal,
                    bottom = literals.medium,
                ),
            descriptionLabel = languageService.getFormattedString(R.string.page_cart_purchase_summary_title),
            dueMonthlyText =
                languageService.getFormattedString(R.string.page_cart_purchase_summary_payment_frequency),
            dueTodayText =
                languageService.getFormattedString(R.string.page_cart_purchase_summary_payment_frequency_content),
            showDueMonthlyColumn = isDueMonthly,
        )
    }
}

/**
 * Shows the line's name as a header and its phone number as a subheader, indented by the same
 * horizontal literal used for the summary rows.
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
        UserLineDetailsView(
            modifier =
                Modifier
                    .padding(
                        start = TWValues.Default.literals.horizontal,
                    ),
            headerLabel = state.lineName,
            subHeaderLabel = state.linePhoneNumber,
        )
    }
}

/**
 * Collapsible promo code section. Tapping the header toggles it open; when open, it shows a text
 * field and an apply button that both work through onEvent, with the code text itself held in
 * state.promoCode.
 */
@Composable
fun PromoCodeView(
    languageService: LanguageService?,
    state: CartState,
    onEvent: (CartEvent) -> Unit,
) {
    // Starts collapsed on first composition and is local to this call site, so the parent cannot
    // open the section.
    var isExpanded by remember { mutableStateOf(false) }
    // Set on toggle so the new expansion state is announced once after recomposition
    val announceExpansion = remember { mutableStateOf(false) }

    Column(
        modifier =
            Modifier
                .clickable {
                    // The flag flips before the analytics call, so the logged action names the new
                    // state; tapping a collapsed section sends "Expand".
                    isExpanded = !isExpanded
                    // Set here and consumed at the end of the function on the next composition,
                    // which reads the updated isExpanded.
                    announceExpansion.value = true
                    onEvent.invoke(CartEvent.OnAnalyticEventButtonInteraction("Promo Code", if (isExpanded) "Expand" else "Collapse", "Active Cart"))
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
            // An empty content description marks the promo icon as decorative, so screen readers
            // skip it and read only the header text next to it.
            Icon(
                painter = painterResource(R.drawable.twc_ic_promo),
                contentDescription = "",
                tint = LocalTWTheme.current.currentColours.icon.primary,
            )
            TWText(
                modifier =
                    Modifier
                        .semantics {
                            // Gives the text an explicit description equal to its visible header
                            // string.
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
            // The chevron's drawable and description follow isExpanded, and the description names
            // what a tap will do next: collapse when open and expand when closed.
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

        if (isExpanded) {
            // The text field's Tab handling and the apply button's focus clearing both use this
            // focus manager.
            val focusManager = LocalFocusManager.current
            // mergeDescendants makes accessibility services treat the field and button as one
            // node. The empty semantics block adds no properties of its own.
            Row(
                modifier =
                    Modifier
                        .semantics(mergeDescendants = true) {}
                        .fillMaxWidth()
                        .padding(top = literals.fieldTop, end = literals.end),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The displayed text always comes from state.promoCode, so each edit becomes
                // visible only after OnPromoCodeChanged updates the state and the section
                // recomposes.
                TWTmoTextField(
                    label = languageService.getFormattedString(R.string.page_cart_purchase_summary_promo_code_input_label),
                    text = state.promoCode,
                    onChange = { onEvent.invoke(CartEvent.OnPromoCodeChanged(it)) },
                    modifier =
                        Modifier
                            .weight(1f)
                            .padding(
                                end = LocalTWValues.current.paddings.small,
                                bottom = LocalTWValues.current.margins.small,
                            ).onFocusChanged {
                                // Logged each time the field gains focus, so re-entering the field
                                // sends the input event again.
                                if (it.isFocused) onEvent.invoke(CartEvent.OnAnalyticEventButtonInteraction("Promo Code", "Promo Code Input", "Active Cart"))
                            }.handleKeyEvent(
                                focusManager,
                                mapOf(KeyEvent.KEYCODE_TAB to FocusDirection.Right),
                            ),
                    errorMessage = state.promoCodeError,
                    options = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                )
                // Keep the button aligned with the field while an error text is shown below it
                val buttonModifier =
                    if (!state.promoCodeError.isNullOrEmpty()) {
                        // Uses the horizontal padding value as bottom padding, so the same value
                        // shifts the button whenever promoCodeError is non-empty.
                        Modifier.padding(bottom = LocalTWValues.current.paddings.horizontal)
                    } else {
                        Modifier
                    }
                // Focus is cleared before the apply event is sent, so the field loses focus before
                // OnApplyPromoCodeClick is handled.
                TMOPrimaryButton(
                    text = languageService.getFormattedString(R.string.page_cart_purchase_summary_promo_code_apply),
                    onClick = {
                        focusManager.clearFocus()
                        onEvent.invoke(CartEvent.OnApplyPromoCodeClick)
                    },
                    modifier = buttonModifier,
                )
            }
        }
    }

    // Runs during the recomposition that follows a toggle. It announces the new state with a
    // trailing space and then clears the flag, so each tap produces one announcement; opening the
    // section, for example, announces "expanded ".
    if (announceExpansion.value) {
        LocalView.current.announceForAccessibility(
            (if (isExpanded) "expanded" else "collapsed") + " ",
        )
        // Resetting the flag here prevents later recompositions, such as those caused by typing in
        // the field, from repeating the announcement.
        announceExpansion.value = false
    }
}
