/*
 * Shows a purchase summary in a modal bottom sheet. PurchaseSummaryBottomSheet only hosts the
 * sheet and passes its callbacks to BottomSheetContent, which lays out a header, a lazy list of
 * totals and accessory rows, and a checkout row. BottomSheetContent keeps four remembered boolean
 * flags. Tapping the due-today row toggles the line details, and tapping the tax, device charge or
 * balance text sets a flag that composes a nested bottom sheet; that sheet's dismiss lambda clears
 * the flag again. DueToday, AccessoriesListItem, DueMonthlyRecurring and UserLineDetailsView hold
 * no state and draw strings taken from PurchaseSummaryState.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getTitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.R
import com.valsaro.commerce.presentation.components.CommerceStrikeThroughDCC
import com.valsaro.commerce.presentation.components.reusable.TWPurchaseSummaryRow
import com.valsaro.commerce.presentation.extensions.formatPrice
import com.valsaro.commerce.presentation.screens.cart.AccessoryState
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.DeviceChargesBottomSheet
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.EstimatedTaxBottomSheet
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.TradeInBalanceBottomSheet
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Purchase summary bottom sheet
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("CyclomaticComplexMethod")
@Composable
fun PurchaseSummaryBottomSheet(
    state: PurchaseSummaryState,
    onDismissRequest: () -> Unit,
    onAnalytics: (String, String, String) -> Unit,
    onProtectionTermsClick: (() -> Unit)? = null,
    onPurchaseSummaryTriggersClick: ((String, String) -> Unit)? = null,
    onCheckoutClick: () -> Unit
) {
    // skipPartiallyExpanded = true makes the sheet open straight to full height instead of
    // stopping half way. Remembering the state keeps the sheet's position across recompositions.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // A swipe down or a tap on the scrim reaches onDismissRequest here. The close icon inside
    // reaches the same callback through onCloseClick, so both ways of closing run one handler.
    ModalBottomSheet(
        modifier = Modifier.padding(top = TWValues.dimens.large),
        onDismissRequest = { onDismissRequest() },
        sheetState = sheetState,
    ) {
        // Every callback is forwarded unchanged, so the nullable ones stay null whenever the
        // caller leaves them out.
        BottomSheetContent(
            state = state,
            onCloseClick = onDismissRequest,
            onAnalytics = onAnalytics,
            onProtectionTermsClick = onProtectionTermsClick,
            onPurchaseSummaryTriggersClick = onPurchaseSummaryTriggersClick,
            onCheckoutClick = onCheckoutClick
        )
    }
}

/**
 * Builds the sheet body. Local flags decide which nested sheets are composed, and the caller's
 * callbacks are wired to the close icon, the protection terms icon and the checkout button.
 * onAnalytics is not called here; it is only passed on to the nested sheets.
 */
@Suppress("CyclomaticComplexMethod")
@Composable
fun BottomSheetContent(
    state: PurchaseSummaryState,
    onCloseClick: () -> Unit,
    onAnalytics: (String, String, String) -> Unit,
    onProtectionTermsClick: (() -> Unit)? = null,
    onPurchaseSummaryTriggersClick: ((String, String) -> Unit)? = null,
    onCheckoutClick: () -> Unit
) {
    // The language service is read once from the composition local. It is used for the header
    // strings and passed to each accessory row.
    val languageService = LocalLanguageService.current

    // bottom sheet main content
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = TMOTheme.getSpacingScheme().medium),
        verticalArrangement = Arrangement.Top
    ) {
        // The flags are remembered inside this composable, so they survive recomposition. They
        // start again at false whenever the sheet body leaves composition and comes back.
        val showLineDetails = remember { mutableStateOf(false) }
        val showEstimatedTax = remember { mutableStateOf(false) }

        // Estimated Tax Bottom Sheet
        if (showEstimatedTax.value) {
            // This sheet is composed only while its flag is true. The arguments are positional:
            // four tax parts, then the total estimated tax, analytics, the dismiss lambda and a
            // trailing null.
            EstimatedTaxBottomSheet(
                state.deviceTax,
                state.accessoriesTax,
                state.shippingTax,
                state.dccTax,
                state.estimatedTax,
                onAnalytics,
                {
                    // Clearing the flag is the only way this nested sheet is removed. Without it,
                    // the nested sheet would be composed again on the next recomposition after it
                    // is dismissed.
                    showEstimatedTax.value = false
                },
                null
            )
        }

        val showDeviceCharges = remember { mutableStateOf(false) }

        // Device Charges bottom sheet
        if (showDeviceCharges.value) {
            // Composed only while showDeviceCharges is true. It receives the connection charge
            // amount, the analytics callback and a dismiss lambda.
            DeviceChargesBottomSheet(
                state.deviceConnectionChargeAmount,
                onAnalytics,
                {
                    // Resets the flag so the next tap on the charge amount can open the sheet
                    // again.
                    showDeviceCharges.value = false
                }
            )
        }

        val showTradeInBalance = remember { mutableStateOf(false) }

        // Trade in balance bottom sheet
        if (showTradeInBalance.value) {
            // Composed only while showTradeInBalance is true. It fills the width and receives
            // outstandingBalance, analytics, a dismiss lambda and two trailing nulls.
            TradeInBalanceBottomSheet(
                Modifier.fillMaxWidth(),
                state.outstandingBalance,
                onAnalytics,
                {
                    // The dismiss lambda is the only place this flag goes back to false.
                    showTradeInBalance.value = false
                },
                null,
                null
            )
        }

        // Title, subtitle and close button
        Box(modifier = Modifier.fillMaxWidth()) {
            // Box stacks its children, and the title and subtitle both align CenterStart. The
            // title's bottom padding and the subtitle's top padding (both medium) move them apart
            // on either side of the shared centre line, so they do not overlap.
            TWText(
                text = getFormattedString(languageService, R.string.purchase_summary),
                modifier = Modifier
                    .padding(start = TWValues.dimens.medium, bottom = TWValues.dimens.medium)
                    .align(Alignment.CenterStart)
                    .semantics { heading() },
                style = getTitleTextStyle()
            )
            // Sits at CenterEnd in the same Box as the title. Clicking it calls onCloseClick,
            // which is the outer onDismissRequest.
            IconButton(
                onClick = onCloseClick,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
            ) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = "CloseIcon"
                )
            }
            TWText(
                text = getFormattedString(languageService, R.string.purchase_summary_subtitle),
                modifier = Modifier
                    .padding(start = TWValues.dimens.medium, top = TWValues.dimens.medium)
                    .align(Alignment.CenterStart)
                    .semantics {
                        // The spoken description is the same resource string as the visible
                        // subtitle.
                        contentDescription = getFormattedString(languageService, R.string.purchase_summary_subtitle)
                    },
                style = TMOTheme.typography.bodyMedium,
                color = TMOTheme.getColorScheme().text.primary
            )
        }
        // Content
        LazyColumn(state = rememberLazyListState()) {
            // Due Today, toggles the line details
            item {
                // Each tap inverts showLineDetails, so a second tap hides the line row again.
                // strikePrice and discountedPrice keep their empty defaults, so DueToday takes its
                // plain-text branch. taxText becomes the optional second line.
                DueToday(
                    modifier = Modifier
                        .fillParentMaxWidth()
                        .clickable { showLineDetails.value = !showLineDetails.value },
                    dueToday = state.totalDueToday,
                    dueTodayDre = state.taxText
                )
            }
            // DCC related
            if (showLineDetails.value) {
                // The line row appears only after Due Today is tapped. The accessory items below
                // are keyed by id, and LazyColumn rejects two accessories with the same id.
                item {
                    // Each label is nullable, and UserLineDetailsView draws only the labels that
                    // are not null.
                    UserLineDetailsView(
                        headerLabel = state.headerLabel,
                        subHeaderLabel = state.subHeaderLabel
                    )
                }
            }
            // Show selected accessories with quantity
            items(
                items = state.accessories.filterIsInstance<AccessoryState>(),
                key = { item -> item.id },
            ) { item ->
                AccessoriesListItem(
                    taxText = "",
                    dueMonthlyText = "",
                    accessoryState = item,
                    languageService = languageService
                )
            }
            // Estimated tax, device charges and trade in balance open their bottom sheets
            item {
                // Each text shows the raw toString() of its state value, not a formatted price. A
                // tap sets the matching flag to true, and the nested sheet is then composed near
                // the top of this Column, before the header.
                Column(modifier = Modifier.fillParentMaxWidth()) {
                    TWText(
                        text = state.estimatedTax.toString(),
                        modifier = Modifier.clickable { showEstimatedTax.value = true }
                    )
                    TWText(
                        text = state.deviceConnectionChargeAmount.toString(),
                        modifier = Modifier.clickable { showDeviceCharges.value = true }
                    )
                    TWText(
                        text = state.outstandingBalance.toString(),
                        modifier = Modifier.clickable { showTradeInBalance.value = true }
                    )
                }
            }
            // Due monthly
            item {
                // Shows totalMonthly with the device contract frequency below it, both aligned to
                // the end.
                DueMonthlyRecurring(
                    modifier = Modifier.fillParentMaxWidth(),
                    dueMonthlyPrice = state.totalMonthly,
                    contractFrequency = state.contractFrequencyDevice
                )
            }
            // Chat and checkout
            item {
                // SpaceBetween puts the protection terms icon at the start of the row and the
                // checkout button at the end.
                Row(
                    modifier = Modifier.fillParentMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // With no onProtectionTermsClick the icon still shows but does nothing. Its null
                    // contentDescription leaves it without a spoken label.
                    IconButton(onClick = { onProtectionTermsClick?.invoke() }) {
                        Icon(
                            imageVector = Icons.Filled.Email,
                            contentDescription = null
                        )
                    }
                    // The button label is totalDueToday.
                    Button(onClick = onCheckoutClick) {
                        TWText(text = state.totalDueToday)
                    }
                }
            }
        }
    }
}

// Selected accessory row
@Suppress("CyclomaticComplexMethod")
@Composable
fun AccessoriesListItem(
    modifier: Modifier = Modifier,
    rowModifier: Modifier = Modifier,
    taxText: String,
    dueMonthlyText: String,
    accessoryState: AccessoryState,
    languageService: LanguageService?,
    subtitle: String? = null,
    shouldShowDivider: Boolean = false,
    onRemoveClick: () -> Unit = {},
    shouldShowRemoveQuantity: Boolean = false
) {
    // The first argument is the content lambda and the second is rowModifier, passed by position.
    // The amount is formatPrice(todayDue), and dueMonthlyText and forText are always empty
    // strings. BottomSheetContent passes empty taxText and dueMonthlyText and leaves
    // shouldShowRemoveQuantity false, so no remove icon is drawn there.
    TWPurchaseSummaryRow(
        {
            // modifier applies only to this inner Column, and rowModifier goes to the summary row
            // itself.
            Column(modifier = modifier) {
                TWText(text = accessoryState.accessoryText)
                TWText(text = accessoryState.accessoryColor)
                TWText(text = accessoryState.accessoryQuantity)
                // A subtitle is drawn only when it is not null. An empty string still adds an
                // empty text line.
                subtitle?.let {
                    TWText(text = it)
                }
                // The remove icon appears only when shouldShowRemoveQuantity is true. A tap calls
                // onRemoveClick, which does nothing by default.
                if (shouldShowRemoveQuantity) {
                    IconButton(onClick = onRemoveClick) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = getFormattedString(languageService, R.string.remove_accessory)
                        )
                    }
                }
            }
        },
        rowModifier,
        amount = formatPrice(accessoryState.todayDue),
        taxText = taxText,
        dueMonthlyPrice = dueMonthlyText,
        dueMonthlyText = "",
        forText = ""
    )
    // The divider is drawn below the row, outside it, and only when asked for. The default is
    // false.
    if (shouldShowDivider) {
        HorizontalDivider()
    }
}

/**
 * Stacks the monthly price above the contract frequency. Both are aligned to the end, and the
 * price uses the larger largeAlt style.
 */
@Composable
fun DueMonthlyRecurring(modifier: Modifier, dueMonthlyPrice: String, contractFrequency: String) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End,
    ) {
        TWText(
            text = dueMonthlyPrice,
            modifier = Modifier,
            style = TMOTheme.typography.largeAlt,
            color = TMOTheme.getColorScheme().text.primary,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Visible
        )
        TWText(
            text = contractFrequency,
            modifier = Modifier.padding(start = TMOTheme.getSpacingScheme().large),
            style = TMOTheme.typography.bodySmall,
            color = TMOTheme.getColorScheme().text.primary,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Visible
        )
    }
}

// Due Today
@Suppress("CyclomaticComplexMethod")
@Composable
fun DueToday(
    modifier: Modifier = Modifier,
    modifierTodayPrice: Modifier = Modifier,
    boxAlignment: Alignment = Alignment.CenterEnd,
    dueToday: String,
    isHorizontalPaddingRequired: Boolean = false,
    strikePrice: String = "",
    discountedPrice: String = "",
    dueTodayDre: String? = null
) {
    // Read here, not passed in, because it is needed only to build the spoken description of the
    // amount.
    val languageService = LocalLanguageService.current
    Box(modifier = modifier, contentAlignment = boxAlignment) {
        Column(
            modifier = modifierTodayPrice.wrapContentWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End,
        ) {
            // When the two prices differ, the strike-through pair replaces the plain amount. For
            // example, strikePrice "$10" and discountedPrice "$5" give the strike-through, and
            // dueToday is not drawn. With both at the empty default they are equal, so dueToday is
            // shown.
            if (strikePrice != discountedPrice) {
                CommerceStrikeThroughDCC(strikePrice, discountedPrice)
            } else {
                // Both sides get extraSmall padding only when isHorizontalPaddingRequired is true;
                // otherwise the padding is 0.dp.
                val startPadding = if (isHorizontalPaddingRequired) TMOTheme.getSpacingScheme().extraSmall else 0.dp
                val endPadding = if (isHorizontalPaddingRequired) TMOTheme.getSpacingScheme().extraSmall else 0.dp
                TWText(
                    text = dueToday,
                    modifier = Modifier
                        .padding(start = startPadding, end = endPadding)
                        .semantics {
                            // The spoken description formats a resource string with dueToday as
                            // its argument, instead of reading the bare amount.
                            contentDescription = getFormattedString(
                                languageService,
                                R.string.your_due_today_amount_device,
                                dueToday
                            )
                        },
                    style = TMOTheme.typography.headline,
                    color = TMOTheme.getColorScheme().text.primary,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Visible
                )
            }
            // Extra due today line only for a real amount
            if (!dueToday.isNullOrEmpty() && dueToday != "\$0.00" && dueToday != " - " && dueTodayDre != null) {
                // The extra line is drawn only when dueToday is non-empty, is not exactly "$0.00"
                // or " - " (with its spaces), and dueTodayDre is not null. For example, "$0.00"
                // with any dueTodayDre shows nothing here. The check does not depend on the branch
                // above, so the line also appears under a strike-through price.
                val startPadding = if (isHorizontalPaddingRequired) TMOTheme.getSpacingScheme().extraSmall else 0.dp
                val endPadding = if (isHorizontalPaddingRequired) TMOTheme.getSpacingScheme().extraSmall else 0.dp
                TWText(
                    text = dueTodayDre,
                    modifier = Modifier
                        .padding(start = startPadding, end = endPadding)
                        .semantics { contentDescription = dueTodayDre },
                    style = TMOTheme.typography.bodySmall,
                    color = TMOTheme.getColorScheme().text.primary,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Visible
                )
            }
        }
    }
}

/**
 * Shows the optional header and subheader labels, stacked and aligned to the start.
 */
@Composable
fun UserLineDetailsView(
    modifier: Modifier = Modifier,
    headerLabel: String? = null,
    subHeaderLabel: String? = null,
) {
    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        // mergeDescendants makes screen readers treat both labels as one focusable node, read
        // together.
        Column(
            modifier = modifier.semantics(mergeDescendants = true) {},
            verticalArrangement = Arrangement.Top,
        ) {
            // The header gets xxSmall bottom padding to keep it apart from the subheader. A null
            // header adds nothing.
            headerLabel?.let {
                TWText(
                    text = it,
                    modifier = Modifier
                        .padding(bottom = TMOTheme.getSpacingScheme().xxSmall)
                        .semantics { contentDescription = it },
                    style = TMOTheme.typography.bodyMedium,
                    color = TMOTheme.getColorScheme().text.primary
                )
            }
            // A null subheader is skipped. Each label's description repeats its own text.
            subHeaderLabel?.let {
                TWText(
                    text = it,
                    modifier = Modifier.semantics { contentDescription = it },
                    style = TMOTheme.typography.bodyMedium,
                    color = TMOTheme.getColorScheme().text.primary
                )
            }
        }
    }
}
