/*
 * Renders the order-review screen. ReviewOrderScreen collects the view model's review and
 * purchase-summary flows with lifecycle awareness and passes them, inside an ErrorHandler, to
 * ReviewOrderScreenScaffold. ReviewOrderContent lays out the delivery, payment, amount, savings
 * and disclaimer sections from ReviewOrderState and sends every user action upward as a
 * ReviewOrderEvent through onEvent. Three bottom sheets (purchase summary, estimated tax, trade-in
 * balance) are shown or hidden by remembered flags that only ReviewOrderContent reads and writes.
 * ReviewOrderAlertLifecycleOwner draws no UI and sends GetReviewOrder each time the hosting
 * lifecycle reaches ON_RESUME.
 */
package com.valsaro.commerce.presentation.screens.revieworder

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appbars.NoticeBarType
import com.meldalio.tworld.reusables.appbars.TWNoticeBar
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.domain.utils.DateFormatter
import com.valsaro.commerce.presentation.components.CommerceAmountRow
import com.valsaro.commerce.presentation.components.CommerceEstimatedTaxAmountRow
import com.valsaro.commerce.presentation.components.CommercePaymentMethod
import com.valsaro.commerce.presentation.components.DeliveryMethodBopisView
import com.valsaro.commerce.presentation.components.cards.CommercePromotionAppliedSavingsCard
import com.valsaro.commerce.presentation.extensions.formatPrice
import com.valsaro.commerce.presentation.screens.cart.ShippingAddressButton
import com.valsaro.commerce.presentation.screens.cart.ShippingMethodEstimatesBladeView
import com.valsaro.commerce.presentation.screens.cart.purchaseSummaryView
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.EstimatedTaxBottomSheet
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.TradeInBalanceBottomSheet
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary.PurchaseSummaryBottomSheet
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary.PurchaseSummaryState
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.errorhandling.presentation.ui.ErrorHandler

/**
 * Subscribes to the hosting lifecycle while this composable is in the composition and turns each
 * ON_RESUME into a GetReviewOrder event. It emits no UI.
 */
@Composable
fun ReviewOrderAlertLifecycleOwner(
    onEvent: (ReviewOrderEvent) -> Unit,
    state: ReviewOrderState
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on lifecycle. If the owner's lifecycle changes, onDispose removes the old observer and
    // the effect adds a fresh one. At most one observer from this call is registered at a time.
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // On addObserver, androidx Lifecycle replays events up to the current state, so
                // the order loads on first display as well as on each return to the screen.
                onEvent(ReviewOrderEvent.GetReviewOrder)
            }
        }
        lifecycle.addObserver(observer)
        // Removing the observer on dispose stops these loads after this composable leaves
        // the composition.
        onDispose { lifecycle.removeObserver(observer) }
    }
}

/**
 * Holds no data of its own beyond the sheet and detail flags. All values come from state and
 * purchaseSummaryState. Each interaction either flips a local flag or calls onEvent, so the caller
 * decides what the events lead to.
 */
@Composable
fun ReviewOrderContent(
    onEvent: (ReviewOrderEvent) -> Unit,
    state: ReviewOrderState,
    purchaseSummaryState: PurchaseSummaryState,
    languageService: LanguageService?
) {
    // remember keeps the flag across recompositions but not after the composable leaves the
    // composition. The sheet is composed only while the flag is true, and two of its callbacks set
    // it back to false.
    var showPurchaseSummary by remember { mutableStateOf(false) }
    if (showPurchaseSummary) {
        PurchaseSummaryBottomSheet(
            purchaseSummaryState,
            { showPurchaseSummary = false },
            { title, section, url -> onEvent(ReviewOrderEvent.OnReviewOrderPopUpInteraction(title.orEmpty(), section.orEmpty(), url.orEmpty())) },
            { },
            { title, url -> onEvent(ReviewOrderEvent.OnPurchaseSummaryBottomSheetCallback(title.orEmpty(), url.orEmpty())) },
            { showPurchaseSummary = false }
        )
    }

    var showEstimatedTax by remember { mutableStateOf(false) }
    // Opened only by the tax-details link further down. The sheet gets each tax part from state
    // plus the total estimatedTax, and its close callback clears the flag.
    if (showEstimatedTax) {
        EstimatedTaxBottomSheet(
            state.deviceTax,
            state.accessoriesTax,
            state.shippingTax,
            state.dccTax,
            state.estimatedTax,
            { title, section, url -> onEvent(ReviewOrderEvent.OnReviewOrderPopUpInteraction(title, section, url)) },
            { showEstimatedTax = false },
            null
        )
    }

    var showDeliveryDetails by remember { mutableStateOf(false) }
    var showTradeInBalance by remember { mutableStateOf(false) }
    // Opened only from the warning bar's link, and that bar exists only while outstandingBalance
    // is above zero. The balance is read again here, so the sheet shows the value from the current
    // recomposition.
    if (showTradeInBalance) {
        val tradeInBalance = state.outstandingBalance
        TradeInBalanceBottomSheet(
            Modifier.fillMaxWidth(1.0f),
            tradeInBalance,
            { title, section, url -> onEvent(ReviewOrderEvent.OnReviewOrderPopUpInteraction(title, section, url)) },
            { showTradeInBalance = false }
        )
    }

    val tradeInBalance = state.outstandingBalance
    // The test is strictly greater than zero, so a balance of zero or below shows no warning bar.
    // Example: 125.5 shows the bar, and formatPrice(125.5) is put into the message.
    if (tradeInBalance > 0.0) {
        // Every "%@" placeholder in the localized text is replaced by the formatted balance. The
        // false argument makes the match case-sensitive.
        val message = languageService.getFormattedString(2132026076)
            .replace("%@", formatPrice(tradeInBalance), false)
        val actionText = stringResource(2132026077)
        TWNoticeBar(
            noticeBarType = NoticeBarType.WARNING,
            warningMessage = message,
            linkText = actionText,
            onLinkClick = { showTradeInBalance = true },
            optionalWarningIcon = 2131234327
        )
    }

    Column(
        modifier = Modifier
            .fillMaxWidth(1.0f)
            .padding(TWValues.literal.sectionPadding)
    ) {
        // A non-null storeData selects the store layout through DeliveryMethodBopisView. Otherwise
        // the shipping layout with address and delivery estimates is built. The same null check
        // later chooses which second amount row appears.
        val store = state.storeData
        if (store != null) {
            val deliveryMethodTitle = languageService.getFormattedString(2132026042)
            DeliveryMethodBopisView(
                store,
                languageService.getFormattedString(2132025435),
                deliveryMethodTitle
            )
        } else {
            // The address button and its spacer and divider appear only when a shipping address
            // exists. The estimates blade below is drawn either way.
            if (state.shippingAddress != null) {
                ShippingAddressButton(
                    languageService.getFormattedString(2132026040),
                    state.shippingAddress,
                    languageService,
                    Modifier,
                    false,
                    false,
                    {}
                )
                Spacer(Modifier.height(TWValues.literal.sectionSpacing))
                TWDivider(Modifier.padding(vertical = TWValues.literal.dividerPadding))
            }
            val startDate = state.estimatedFromDate
            // A range is built only when both dates are non-empty. If either date is empty, the
            // blade gets "". With both set, the text is formatShortDate(from) + " - " +
            // formatShortDate(to).
            val dateRange = if (startDate.isNotEmpty()) {
                val endDate = state.estimatedToDate
                if (endDate.isNotEmpty()) {
                    DateFormatter.formatShortDate(startDate) + " - " + DateFormatter.formatShortDate(endDate)
                } else {
                    ""
                }
            } else {
                ""
            }
            val deliveryMethodTitle = languageService.getFormattedString(2132026042)
            val streetAddress = state.address
            val deliveryDateTitle = languageService.getFormattedString(2132026041)
            ShippingMethodEstimatesBladeView(
                deliveryMethodTitle,
                streetAddress,
                deliveryDateTitle,
                dateRange,
                languageService,
                Modifier,
                false,
                { showDeliveryDetails = true }
            )
        }
        Spacer(Modifier.height(TWValues.literal.sectionSpacing))
        TWDivider(Modifier.padding(vertical = TWValues.literal.sectionPadding))
        // A missing last4Digits becomes an empty string. The update action is sent as
        // OnNavigateToAddACard, so the event handler decides where to go.
        CommercePaymentMethod(
            last4DigitsText = state.last4Digits.orEmpty(),
            cardType = state.cardType,
            onUpdatePaymentMethod = { onEvent(ReviewOrderEvent.OnNavigateToAddACard) }
        )
        Spacer(Modifier.height(TWValues.literal.sectionSpacing))
        TWDivider(Modifier.padding(vertical = TWValues.literal.sectionPadding))
        val orderSummaryTitle = languageService.getFormattedString(2132026095)
        val titleStyle = TMOTheme.typography.sectionTitle
        // Marked as a heading in semantics, so accessibility services can move straight to the
        // order summary section.
        TMText(
            text = orderSummaryTitle,
            modifier = Modifier.semantics { heading() },
            color = TMOTheme.colors.text.primary,
            style = titleStyle
        )
        Spacer(Modifier.height(TWValues.literal.sectionSpacing))
        // A null subTotal is shown as the literal "0.00". The two empty strings fill the row's
        // remaining text slots.
        CommerceAmountRow(
            Modifier,
            state.subTotal ?: "0.00",
            languageService.getFormattedString(2132026045),
            "",
            ""
        )
        Spacer(Modifier.height(TWValues.literal.rowSpacing))
        // Shipping orders show the trade-in row. A positive amount is formatted with formatPrice,
        // zero or below shows a localized string, and null shows "$0.00". Store orders instead
        // show that same localized string under a different label.
        if (store == null) {
            val tradeInAmount = state.tradeInAmount
            CommerceAmountRow(
                Modifier,
                if (tradeInAmount != null) {
                    if (tradeInAmount > 0.0) formatPrice(tradeInAmount) else languageService.getFormattedString(2132025986)
                } else {
                    "$0.00"
                },
                languageService.getFormattedString(2132026090),
                "",
                ""
            )
        } else {
            CommerceAmountRow(
                Modifier,
                languageService.getFormattedString(2132025986),
                languageService.getFormattedString(2132026043),
                "",
                ""
            )
        }
        Spacer(Modifier.height(TWValues.literal.rowSpacing))
        // Tax row and its details link are read out as one element
        Column(modifier = Modifier.semantics(mergeDescendants = true) {}) {
            val estimatedTaxLabel = languageService.getFormattedString(2132026070)
            // A null estimatedTax is shown as "$0.00". Any other value goes through formatPrice.
            CommerceEstimatedTaxAmountRow(
                estimatedTaxLabel,
                state.estimatedTax?.let { formatPrice(it) } ?: "$0.00",
                "",
                ""
            )
            // The colour is resolved during composition and captured as a plain value by the
            // drawBehind lambda below.
            val linkColor = TMOTheme.colors.text.primary
            val taxDetailsText = languageService.getFormattedString(2132026088)
            // The underline is drawn along the bottom edge of the text bounds, with a width of one
            // dp converted to pixels by the draw scope's density. The contentDescription repeats
            // the visible text, and clicking opens the tax sheet.
            TMText(
                text = taxDetailsText,
                modifier = Modifier
                    .padding(top = TWValues.literal.rowSpacing)
                    .drawBehind {
                        // underline below the link text
                        drawLine(
                            color = linkColor,
                            start = Offset(0f, size.height),
                            end = Offset(size.width, size.height),
                            strokeWidth = 1.dp.toPx()
                        )
                    }
                    .semantics { contentDescription = languageService.getFormattedString(2132026088) }
                    .clickable {
                        // The sheet is opened locally, and OnSeeBreakdownClick is also sent, so
                        // the event handler learns of the same tap.
                        showEstimatedTax = true
                        onEvent(ReviewOrderEvent.OnSeeBreakdownClick)
                    },
                style = TMOTheme.typography.body
            )
        }
        Spacer(Modifier.height(TWValues.literal.summarySpacing))
        // promotionSavings is passed through as given, with no fallback value.
        CommerceAmountRow(
            Modifier,
            state.promotionSavings,
            languageService.getFormattedString(2132026097),
            "",
            ""
        )
        TWDivider(Modifier.padding(vertical = TWValues.literal.sectionPadding))
        // numberOfDeliveryGroups is passed as the argument for the localized text, and the result
        // is turned into a String with toString before it is displayed.
        val itemCountText = (languageService?.getTranslationWithArgs(2132026075, state.numberOfDeliveryGroups)).toString()
        val viewDetailsText = languageService.getFormattedString(2132026084)
        // Tapping the link sets the local flag that composes PurchaseSummaryBottomSheet and also
        // sends OnPurchaseSummaryViewClick.
        purchaseSummaryView(
            monthlyCostBreakDownText = itemCountText,
            viewPurchaseSummaryLabel = viewDetailsText,
            onLinkClick = {
                showPurchaseSummary = true
                onEvent(ReviewOrderEvent.OnPurchaseSummaryViewClick)
            }
        )
        TWDivider(Modifier.padding(vertical = TWValues.literal.sectionPadding))
        val listOfProgramDiscountName = state.listOfProgramDiscountName
        // The promotion card and its divider are composed only when listOfProgramDiscountName is
        // non-empty. Its string form is placed after the localized prefix and followed by a
        // period.
        if (listOfProgramDiscountName.isNotEmpty()) {
            CommercePromotionAppliedSavingsCard(
                Modifier,
                "${languageService.getFormattedString(2132025926)} $listOfProgramDiscountName."
            )
            TWDivider(Modifier.padding(vertical = TWValues.literal.sectionPadding))
        }
        val disclaimerText = languageService.getFormattedString(2132026080)
        val disclaimerStyle = TMOTheme.typography.body
        // The contentDescription set in semantics repeats the visible disclaimer text.
        TMText(
            text = disclaimerText,
            modifier = Modifier
                .padding(top = TMOTheme.spacing.small)
                .semantics { contentDescription = languageService.getFormattedString(2132026080) },
            color = TMOTheme.colors.text.primary,
            style = disclaimerStyle
        )
    }
}

/**
 * By default the view model comes from hiltViewModel, which scopes it to the current
 * ViewModelStoreOwner. A caller may pass its own instance instead.
 */
@Composable
fun ReviewOrderScreen(
    viewModel: ReviewOrderViewModelNew = hiltViewModel()
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. The State
    // holders themselves, not their current values, are passed on to the scaffold.
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    val purchaseSummaryState = viewModel.purchaseSummaryState.collectAsStateWithLifecycle()
    val languageService = LocalLanguageService.current
    // The content lambda is the trailing argument, so the review UI is rendered inside the error
    // handler for state.error, which hands it the error banner.
    ErrorHandler(
        state.value.error,
        viewModel.snackBarDelegate,
        { viewModel.resetError() }
    ) { optionalErrorBanner ->
        ReviewOrderScreenScaffold(viewModel, state, languageService, purchaseSummaryState, optionalErrorBanner)
    }
}
