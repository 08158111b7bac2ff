/*
 * Builds the order confirmation screen in Jetpack Compose. OrderConfirmationScreen collects the
 * view model's uiState with lifecycle awareness, wraps it in ErrorHandler and passes it on to
 * OrderConfirmationScreen2. OrderConfirmationScreenContent lays out every section from one
 * OrderConfirmationUiState snapshot, in order: header, order number, next steps, items, totals and
 * actions. User actions go back as OrderConfirmationEvent values, either through the onEvent
 * callback or straight to viewModel.onEvent. Local remembered flags open the bottom sheets.
 * Whether storeData is null picks the shipping layout or the store pickup layout in several
 * places, so those branches have to change together.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.texts.TWAnnotatedText
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.domain.model.Address
import com.valsaro.commerce.domain.utils.DateFormatter
import com.valsaro.commerce.domain.utils.formatDollars
import com.valsaro.commerce.presentation.components.CommerceAmountRow
import com.valsaro.commerce.presentation.components.CommerceMarkdownText
import com.valsaro.commerce.presentation.components.CommercePromotionsView
import com.valsaro.commerce.presentation.components.DeliveryMethodBopisView
import com.valsaro.commerce.presentation.components.cards.CommercePromotionAppliedSavingsCard
import com.valsaro.commerce.presentation.screens.cart.purchaseSummaryView
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary.PurchaseSummaryState
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary.PurchaseSummaryBottomSheet
import com.valsaro.commerce.presentation.screens.orderconfirmation.bottomsheet.howtradeinworks.HowTradeInWorksBottomSheet
import com.valsaro.commerce.presentation.screens.orderconfirmation.findmydevice.FindMyDeviceBottomSheet
import com.valsaro.commerce.presentation.utils.toPaymentIcon
import com.valsaro.core.designsystem.media.paymentIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.core.errorhandling.presentation.ui.ErrorHandler
import com.valsaro.dynamiccards.domain.model.SectionPlacement
import com.valsaro.dynamiccards.shared.dynamicwidget.DynamicCards
import com.valsaro.paymentinterface.util.CardType
import io.quarara.redacted

/**
 * Draws one accessory line: a divider above it, then a row with the product image and three text
 * lines. The row's clearAndSetSemantics replaces all child semantics with one spoken description,
 * so the texts are not read separately.
 */
@Composable
internal fun AccessoryItem(
    service: LanguageService?,
    data: AccessoryUIData,
    modifier: Modifier = Modifier,
    model: OrderConfirmationViewModel
) {

    // The resulting string feeds both the visible quantity line and the spoken description, so the
    // two always show the same value.
    val quantity = OrderConfirmationViewModel.replaceProtectionMarks(
        data.quantity.toString(),
        data.quantity.toString(),
    )

    // Spoken text for the whole row, built by joining with spaces: family name "Case", color
    // "Black" and a quantity string of "2" give "Case Black 2".
    val modDescription = "${data.familyName} ${data.color} $quantity"
    TMODivider(
        modifier = Modifier
            .padding(vertical = TMOTheme.spacingScheme.large)
    )

    Row(
        modifier = modifier
            .fillMaxHeight()
            .padding(end = TMOTheme.spacingScheme.small)
            .clearAndSetSemantics { contentDescription = modDescription }
    ) {
        // The empty description does not matter for accessibility here, because the parent row
        // clears and sets its own semantics.
        NetworkImage(
            Modifier
                .height(TMOTheme.spacingScheme.extraLarge)
                .widthIn(max = TMOTheme.spacingScheme.extraLarge)
                .padding(end = TMOTheme.spacingScheme.small),
            imageUrl = data.imageUrl,
            contentDescription = ""
        )

        Column(
            modifier = Modifier
                .padding(vertical = TMOTheme.spacingScheme.extraSmall),
            verticalArrangement = Arrangement.SpaceBetween
        ) {

            Text(
                text = data.familyName,
                modifier = Modifier.padding(
                    vertical = TMOTheme.spacingScheme.extraSmall
                ),
                style = TMOTheme.typeScheme.bodyBold
            )
            TWText(
                text = data.color,
                style = TMOTheme.typeScheme.body,
            )
            // The localized template's "%@" placeholder is swapped for the quantity by plain
            // string replacement. If the template has no "%@", it is shown unchanged.
            TWText(
                text = service.getFormattedString(R.string.quantity_with_value).replace("%@", quantity),
                style = TMOTheme.typeScheme.body,
                color = TMOTheme.colorScheme.text.primary,
            )
        }
    }
}

/**
 * Shows a name line, a street line and a city/state/zip line. Any null field, or a null address,
 * becomes an empty string while the separators stay. A null address shows " ", ", " and ", , ". A
 * missing address2 leaves a trailing ", " after address1.
 */
@Composable
fun AddressInOrderConfirmation(
    address: Address?, textStyle: TextStyle, modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        Text(
            text = "${address?.firstName ?: ""} ${address?.lastName ?: ""}",
            style = textStyle,
            modifier = Modifier.testTag("shippingAddressName")
        )
        Text(
            text = "${address?.address1 ?: ""}, ${address?.address2 ?: ""}",
            style = textStyle,
            modifier = Modifier.testTag("shippingAddressStreet")
        )

        Text(
            text = "${address?.city ?: ""}, ${address?.state ?: ""}, ${address?.zipCode ?: ""}",
            style = textStyle,
            modifier = Modifier.testTag("shippingAddressCityStateZip")
        )
    }
}

/**
 * A full-width centered row where a tap anywhere sends OnBackToStoreClick straight to the view
 * model. The arrow icon has a null description, so only the text is announced.
 */
@Composable
fun BackToStore(service: LanguageService?, viewModel: OrderConfirmationViewModel) {
    // The tint comes from the LocalTWTheme composition local. The text color comes from TMOTheme.
    val iconTint = LocalTWTheme.current.colors().foreground.primary
    Row(modifier = Modifier
        .fillMaxWidth()
        .wrapContentSize(Alignment.Center)
        .clickable { viewModel.onEvent(OrderConfirmationEvent.OnBackToStoreClick) }) {
        TWText(
            text = service.getFormattedString(R.string.TCUS_Back_To_Stores_Base),
            style = TMOTheme.typeScheme.subtitle,
            color = TMOTheme.colorScheme.text.primary,
            modifier = Modifier.semantics {
                contentDescription = service.getFormattedString(R.string.TCUS_Back_To_Stores_Base)
            },
            textAlign = TextAlign.Center
        )

        Icon(
            painter = painterResource(R.drawable.arrow_right_blue),
            contentDescription = null,
            tint = iconTint
        )
    }
}

/**
 * Centers the device image over its name and a "color | memory" line, such as "Blue | 128GB".
 * mergeDescendants makes these elements one accessibility node.
 */
@Composable
internal fun DeviceInfoView(state: OrderConfirmationUiState) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = TWValues.dimens.regular, vertical = TWValues.dimens.regular)
            .semantics(mergeDescendants = true) { },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image can be at most 180.dp wide and otherwise wraps its content width.
        NetworkImage(
            Modifier
                .wrapContentWidth()
                .widthIn(max = 180.dp)
                .padding(end = TMOTheme.spacingScheme.small),
            imageUrl = state.imageUrl,
            contentDescription = ""
        )

        TWText(
            text = state.familyName.toString(),
            style = TMOTheme.typeScheme.subtitle,
            fontSize = 20.sp,
            modifier = Modifier.testTag("cartItemColorAndMemory")
        )

        TWText(
            text = state.color + " | " + state.memory,
            style = TMOTheme.typeScheme.body,
            modifier = Modifier.testTag("cartItemColorAndMemory")
        )

    }
}

/**
 * Entry point. hiltViewModel supplies the view model by default. collectAsStateWithLifecycle only
 * collects uiState while the lifecycle is at least STARTED. ErrorHandler takes the current error,
 * the view model's snackbar delegate and a reset callback. It hands its content an optional error
 * banner, which is passed on together with the State holder itself, not a read value.
 */
@Composable
fun OrderConfirmationScreen(
    model: OrderConfirmationViewModel = hiltViewModel(),
    onNavigateToHowTradeInWork: (String, Boolean) -> Unit
) {
    val state = model.uiState.collectAsStateWithLifecycle()

    ErrorHandler(
        error = state.value.error,
        snackBarDelegate = model.snackBarDelegate,
        onResetErrorAction = { model.resetErrorState() }
    ) { optionalErrorBanner ->
        OrderConfirmationScreen2(model, state, onNavigateToHowTradeInWork, optionalErrorBanner)
    }
}

/**
 * Emits its sections as a flat series of composables with no container of its own, so they are
 * placed by whatever layout the caller wraps around this call. Reads come from the state snapshot.
 * Most actions go through onEvent, but the continue and back-to-store actions call
 * viewModel.onEvent directly.
 */
@Composable
fun OrderConfirmationScreenContent(
    onEvent: (OrderConfirmationEvent) -> Unit,
    state: OrderConfirmationUiState,
    service: LanguageService?,
    viewModel: OrderConfirmationViewModel,
    purchaseSummaryState: PurchaseSummaryState,
    onNavigateToHowTradeInWork: (String, Boolean) -> Unit
) {
    // The key is constant, so GetConfirmationData is sent once each time this content enters
    // composition, not on every recomposition.
    LaunchedEffect(true) {
        onEvent(OrderConfirmationEvent.GetConfirmationData)
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner: if the owner changes, the observer is removed from the old
    // lifecycle and added to the new one. onDispose detaches it, so the lifecycle does not keep
    // holding this callback after the content leaves composition.
    DisposableEffect(lifecycleOwner) {
        // Only ON_DESTROY sends the exit event, which clears the selected store.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                onEvent(OrderConfirmationEvent.onOrderConfirmationScreenExit)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Held with plain remember, so the flag is false again after a configuration change or when
    // this content re-enters composition.
    var showPurchaseSummary by remember { mutableStateOf(false) }

    if (showPurchaseSummary) {
        // The sheet's analytics are dropped here. Only its checkout button is forwarded, and the
        // close icon and a swipe both just clear the flag.
        PurchaseSummaryBottomSheet(
            state = purchaseSummaryState,
            onDismissRequest = { showPurchaseSummary = false },
            onAnalytics = { _, _, _ -> },
            onCheckoutClick = { onEvent(OrderConfirmationEvent.OnViewPurchaseSummaryClick) },
        )
    }

    // kept as a MutableState because the store pickup view toggles it directly
    val showHowTradeIn = remember { mutableStateOf(false) }
    // The store pickup link sets this flag to true, and dismissing the sheet clears it. Its
    // interaction analytics go through PopUpInteractionAction wrapping onEvent.
    if (showHowTradeIn.value) {
        HowTradeInWorksBottomSheet(
            onEvent = onEvent,
            onAnalytics = PopUpInteractionAction(onEvent),
            onDismissRequest = { showHowTradeIn.value = false }
        )
    }

    TWText(
        text = service.getFormattedString(R.string.lets_get_started_client_title),
        style = TMOTheme.typeScheme.headline,
        modifier = Modifier.padding(horizontal = TWValues.dimens.regular),
        textAlign = TextAlign.Start
    )

    // A null order number shows as an empty string after the label.
    OrderInfoView(
        service.getFormattedString(R.string.thank_you_for_the_order_exclamation_mark),
        state.orderNumber ?: ""
    )
    // Shown only when an email exists. An empty email string still renders the line.
    state.email?.let {
        OrderEmailView(
            OrderConfirmationViewModel.replaceProtectionMarks(service.getFormattedString(R.string.you_will_get_an_email), it)
        )
    }

    // A non-null storeData selects the pickup flow. That flow uses the pickup next steps here, the
    // store delivery block in place of the shipping address, and the pickup tax label further
    // down.
    val isTradeIn = state.isTradeIn
    val storeData = state.storeData
    if (storeData != null) {
        WhatsNextBopisView(service, isTradeIn, showHowTradeIn)
    } else {
        WhatsNextView(service, state, onEvent, onNavigateToHowTradeInWork)
    }

    // A null isMyDeviceShown counts as false. Dismissing the sheet sets it to false in the view
    // model state, so on the next recomposition this branch drops out and the sheet leaves
    // composition.
    if (isTradeIn && state.isMyDeviceShown == true) {
        ShowFindMyDeviceBottomSheet(viewModel, onEvent)
    }
    DeviceInfoView(state)

    // A null or empty list draws nothing. Each AccessoryItem draws its own leading divider, so no
    // divider is added here.
    state.accessories?.forEach { accessory ->
        AccessoryItem(
            service, accessory,
            model = viewModel,
            modifier = Modifier
                .fillMaxSize()
                .padding(end = TWValues.dimens.extraLarge)
        )
    }

    // The block, including its divider, appears only when a plan name exists.
    state.protectionPlanName?.let {
        TWDivider(modifier = Modifier.padding(vertical = TWValues.dimens.large))
        ProtectionPlan(
            modifier = Modifier,
            protectionPlanTitle = service.getFormattedString(R.string.protection_plan_client_title),
            state = state,
            protectionPlanName = it,
        )
    }

    state.tradeInDeviceModelAndMemory?.let {
        TWDivider(modifier = Modifier.padding(vertical = TWValues.dimens.large))
        // A missing IMEI is shown as an empty line, not hidden.
        TradeInInfoView(
            modifier = Modifier,
            tradeInLabel = service.getFormattedString(R.string.trade_in_view_title),
            tradeInDevice = it,
            deviceImei = state.tradeInDeviceImei ?: ""
        )
    }

    val appliedPromotions = state.appliedPromotions
    // Null and empty lists are both skipped.
    if (!appliedPromotions.isNullOrEmpty()) {
        TWDivider(modifier = Modifier.padding(vertical = TWValues.dimens.large))
        // More than one promotion shows the count before the plural text: 3 promotions give "3 "
        // plus the plural string. Exactly one shows the singular string with no count. Taps do
        // nothing and no chevron is drawn.
        CommercePromotionsView(
            promotionLabel = if (appliedPromotions.size > 1) appliedPromotions.size.toString() + " " + service.getFormattedString(
                R.string.promotions
            ) else service.getFormattedString(
                R.string.promotion
            ),
            promotions = appliedPromotions,
            onClick = { },
            showChevronIcon = false
        )
    }

    Spacer(modifier = Modifier.height(TWValues.dimens.regular))

    // In the shipping flow, ShippingAddressView draws its own divider above the header, so only
    // the spacer comes before it here.
    if (storeData == null) {
        ShippingAddressView(
            header = service.getFormattedString(R.string.shipping_address_title),
            address = state.shippingAddress,
            modifier = Modifier.testTag("shippingAddressBlock")
        )
        TWDivider(modifier = Modifier.padding(vertical = TWValues.dimens.large))
        // A date range is shown only when both ends are present. With a start of "2024-05-01" and
        // an empty end, deliveryDates is "", and ShippingMethodButton then hides the estimate row.
        val deliveryStartDate = state.estimatedFromDate
        val deliveryDates = if (deliveryStartDate.isNotEmpty()) {
            val deliveryEndDate = state.estimatedToDate
            if (deliveryEndDate.isNotEmpty()) {
                "${DateFormatter.formatShortDate(deliveryStartDate)} - ${DateFormatter.formatShortDate(deliveryEndDate)}"
            } else {
                ""
            }
        } else {
            ""
        }
        ShippingMethodButton(
            service.getFormattedString(R.string.shipping_method_base),
            state,
            service.getFormattedString(R.string.estimated_delivery_base),
            deliveryDates,
        )
    } else {
        TWDivider(modifier = Modifier.padding(vertical = TWValues.dimens.large))
        // These two strings come from the LocalLanguageService composition local, not from the
        // service parameter used elsewhere.
        DeliveryMethodBopisView(
            storeData = storeData,
            deliveryMethod = LocalLanguageService.current.getFormattedString(R.string.arrives),
            header = LocalLanguageService.current.getFormattedString(
                R.string.shipping_method_base
            ),
        )
    }
    TWDivider(modifier = Modifier.padding(vertical = TWValues.dimens.large))

    // The payment block and the divider after it are drawn only when the last four digits exist,
    // so a missing card leaves no extra divider.
    state.last4numbers?.let {
        PaymentInfoView(
            headerText = service.getFormattedString(R.string.payment_method_title),
            paymentInfo = service.getFormattedString(R.string.credit_carter),
            last4DigitsText = it,
            cardType = state.cardType,
        )
        TWDivider(modifier = Modifier.padding(vertical = TWValues.dimens.large))
    }

    // A null subtotal falls back to 0 and is turned into text with toString, so it shows as "0".
    CommerceAmountRow(
        modifier = Modifier,
        (state.subTotalPayNow ?: 0).toString(),
        service.getFormattedString(R.string.subtotal_base),
        "",
        ""
    )
    if (storeData == null) {
        // Three cases: a null tax shows the literal "$0.00" (the backslash escapes the template
        // sign). A positive value is formatted with formatDollars. A value of 0.0 or below shows
        // the localized TBD text. So 12.5 is formatted by formatDollars, and 0.0 shows TBD.
        val estimatedTaxValue = state.estimatedTax?.let {
            if (it > 0.0) {
                it.formatDollars()
            } else {
                service.getFormattedString(R.string.tbd_default)
            }
        } ?: "\$0.00"
        CommerceAmountRow(Modifier, estimatedTaxValue, service.getFormattedString(R.string.TCUS_estimated_Tax_base), "", "")
    } else {
        // Store pickup always shows TBD for tax, whatever the state holds.
        val estimatedTaxValue = service.getFormattedString(R.string.tbd_default)
        CommerceAmountRow(Modifier, estimatedTaxValue, service.getFormattedString(R.string.estimated_tax_store_pickup_base), "", "")
    }

    // The label and dates read as one accessibility node. With dates present, the 1.5 and 1
    // weights give the label 60% of the width and the dates 40% (1.5 / 2.5). With no dates, the
    // label is the only weighted child and takes the whole row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = TMOTheme.spacingScheme.small)
            .semantics(mergeDescendants = true) { }
    ) {

        TWText(
            text = service.getFormattedString(R.string.estimated_devices_delivery_text),
            style = TMOTheme.typeScheme.bodyMedium,
            modifier = Modifier.weight(1.5f),
            textAlign = TextAlign.Start
        )

        if (state.estimatedDatesList.isNotEmpty()) {
            TWText(
                text = state.estimatedDatesList.joinToString("\n"),
                style = TMOTheme.typeScheme.bodyBold,
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.End
            )
        }
    }

    // Today's total is already a string and is shown only when non-null. The monthly row below is
    // always drawn, with an empty value when null.
    state.totalPayNow?.let {
        CommerceAmountRow(
            modifier = Modifier,
            it,
            service.getFormattedString(R.string.today_s_total),
            "", ""
        )
    }
    val totalMonthly = state.totalMonthly
    CommerceAmountRow(
        modifier = Modifier,
        totalMonthly ?: "",
        service.getFormattedString(R.string.total_monthly_base),
        "", "",
    )
    TWDivider(modifier = Modifier.padding(vertical = TWValues.dimens.large))

    // The monthly breakdown text fills the total_monthly_fmt template with the monthly total, or
    // with an empty string when that total is null.
    purchaseSummaryView(
        monthlyCostBreakDownText = service?.getTranslationWithArgs(R.string.total_monthly_fmt, totalMonthly ?: "").toString(),
        viewPurchaseSummaryLabel = service.getFormattedString(R.string.see_details_base),
    ) {
        // Opens the sheet locally and also sends OnViewPurchaseSummaryClick. That is the same
        // event the sheet's checkout button sends.
        showPurchaseSummary = true
        onEvent(OrderConfirmationEvent.OnViewPurchaseSummaryClick)
    }

    TWDivider(modifier = Modifier.padding(vertical = TWValues.dimens.huge))

    val promotionSavings = state.promotionSavings
    // The savings text is appended after the message, with a space before it and a period after:
    // savings of "$50" give the message followed by " $50.".
    if (promotionSavings.isNotEmpty()) {

        CommercePromotionAppliedSavingsCard(
            promotionSavingsText = "${service.getFormattedString(R.string.order_summary_transferred_promotion_message)} $promotionSavings."
        )
        TWDivider(modifier = Modifier.padding(vertical = TWValues.dimens.tiny))
    }

    // Sends onStoreClick straight to the view model. The button is always enabled.
    TMOPrimaryButton(
        text = service.getFormattedString(R.string.continue_shopping),
        onClick = { viewModel.onEvent(OrderConfirmationEvent.onStoreClick) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = TWValues.dimens.extraLarge,
                vertical = TMOTheme.spacingScheme.medium,
            ),
        enabled = true,
    )
    BackToStore(service, viewModel)

    // When enabled, dynamic cards load for a fixed screen id at the bottom section placement. No
    // pull-to-refresh is requested, and refresh completion is ignored.
    if (state.canShowDynamicCards) {
        Spacer(modifier = Modifier.height(TWValues.dimens.regular))

        DynamicCards(
            languageService = service,
            onPullToRefreshRequest = false,
            headerText = null,
            screenId = "tlife-upgrade-confirmation-screen",
            onRefreshComplete = { },
            sectionPlacement = SectionPlacement.BOTTOM,
            modifier = Modifier
        )
    }
}

/**
 * The same string passed in for rendering is used word for word as the spoken description,
 * replacing what CommerceMarkdownText would otherwise expose.
 */
@Composable
internal fun OrderEmailView(email: String) {
    Column(
        modifier = Modifier.padding(horizontal = TWValues.dimens.regular)
    ) {
        CommerceMarkdownText(
            text = email, modifier = Modifier
                .padding(top = TMOTheme.spacingScheme.small)
                .testTag("eMail")
                .clearAndSetSemantics { contentDescription = email }, style = TMOTheme.typeScheme.body
        )
    }
}

@Composable
internal fun OrderInfoView(label: String, number: String) {
    // every character of the number is followed by a space so screen readers spell it out
    val accessibilityText = "$label ${number.replace(Regex("."), "\$0 ")}"
    // Label "Thank you!" and number "A12" give the spoken text "Thank you! A 1 2 ".
    // clearAndSetSemantics on this column overrides the inner text's description "$label $number",
    // so the spaced-out form is what is read.
    Column(
        modifier = Modifier
            .padding(TWValues.dimens.regular)
            .clearAndSetSemantics { contentDescription = accessibilityText }
    ) {
        CommerceMarkdownText(
            modifier = Modifier
                .padding(top = TMOTheme.spacingScheme.small)
                .testTag("orderNumberLabel")
                .semantics { contentDescription = "$label $number" },
            text = "$label $number",
            style = TMOTheme.typeScheme.subtitle,
        )
    }
}

/**
 * Shows a header and then the card icon beside "info *1234". The visible text has the asterisk,
 * but the spoken description "info 1234" leaves it out. Merged semantics make the block one node,
 * and the icon has an empty description.
 */
@Composable
fun PaymentInfoView(
    headerText: String,
    paymentInfo: String,
    last4DigitsText: String,
    cardType: CardType
) {
    Column(
        modifier = Modifier.semantics(mergeDescendants = true) { }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            TWText(
                text = headerText,
                style = TMOTheme.typeScheme.bodyBold,
                color = TMOTheme.colorScheme.text.primary
            )
        }

        Row(
            modifier = Modifier.padding(top = TMOTheme.spacingScheme.small)
        ) {
            // toPaymentIcon maps the card type to an icon, and paymentIconPainter turns it into a
            // painter.
            Image(
                painter = paymentIconPainter(toPaymentIcon(cardType), true),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = TMOTheme.spacingScheme.extraSmall)
                    .align(Alignment.CenterVertically)
            )
            TWText(
                text = "$paymentInfo *$last4DigitsText",
                style = TMOTheme.typeScheme.bodyBold,
                color = TMOTheme.colorScheme.text.primary,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .semantics { contentDescription = "$paymentInfo $last4DigitsText" }
            )
        }
    }
}

/**
 * Shows the plan title over the plan name as one merged node. The state is only read in the
 * superscript branch.
 */
@Composable
fun ProtectionPlan(
    modifier: Modifier,
    protectionPlanTitle: String,
    state: OrderConfirmationUiState,
    protectionPlanName: String,
) {
    Column(
        modifier = modifier
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) {
                },
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Column {

                TWText(
                    text = protectionPlanTitle,
                    style = TMOTheme.typeScheme.bodyBold,
                    color = TMOTheme.colorScheme.text.primary,
                    modifier = Modifier.semantics { }
                )
                // the trailing part of this plan's name is raised as superscript
                if (protectionPlanName == "Protection<360>\u00AE") {
                    val annotatedText = buildAnnotatedString {
                        append(state.protectionPlanBaseText)
                        // A shift of 0.5f is the same value as BaselineShift.Superscript and
                        // raises this span above the baseline.
                        withStyle(style = SpanStyle(baselineShift = BaselineShift(0.5f))) {
                            append(state.protectionPlanSuperScriptText)
                        }
                    }
                    TWAnnotatedText(annotatedText, style = TMOTheme.typeScheme.bodyBold)
                } else {
                    TWText(text = protectionPlanName, style = TMOTheme.typeScheme.bodyBold)
                }
            }
        }
    }
}

/**
 * Draws a divider first, then the header and address merged into one accessibility node.
 */
@Composable
fun ShippingAddressView(header: String, address: Address?, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
    ) {

        TWDivider(
            modifier = Modifier
                .padding(vertical = TWValues.dimens.large)
        )

        Column(modifier = Modifier.semantics(mergeDescendants = true) { }) {
            Text(
                text = header,
                style = TMOTheme.typeScheme.bodyBold,
            )
            AddressInOrderConfirmation(
                address = address,
                textStyle = TMOTheme.typeScheme.body,
                modifier = Modifier.padding(top = TMOTheme.spacingScheme.extraSmall)
            )
        }
    }
}

/**
 * Shows the header, an optional estimate row and the shipping option, all merged into one node.
 * The estimate row appears only when secondary is non-empty. The shipping option line is always
 * drawn.
 */
@Composable
internal fun ShippingMethodButton(
    header: String, state: OrderConfirmationUiState, primary: String, secondary: String
) {
    Column(
        modifier = Modifier.semantics(mergeDescendants = true) { }
    ) {

        TWText(
            text = header,
            style = TMOTheme.typeScheme.bodyBold,
            color = TMOTheme.colorScheme.text.primary,
        )
        if (secondary.isNotEmpty()) {
            Row {
                TWText(
                    text = primary.replace("**%@**", ""),
                    style = TMOTheme.typeScheme.body,
                    color = TMOTheme.colorScheme.text.primary,
                    modifier = Modifier
                        .padding(top = TMOTheme.spacingScheme.extraSmall)
                        .semantics { contentDescription = primary.replace("**%@**", "") },
                )

                TWText(
                    text = secondary,
                    style = TMOTheme.typeScheme.bodyBold,
                    color = TMOTheme.colorScheme.text.primary,
                    modifier = Modifier
                        .padding(top = TMOTheme.spacingScheme.extraSmall)
                        .semantics { contentDescription = secondary },
                )
            }
        }

        TWText(
            text = state.shippingOption,
            style = TMOTheme.typeScheme.body,
            color = TMOTheme.colorScheme.text.primary,
            modifier = Modifier.semantics { contentDescription = state.shippingOption }
        )
    }
}

/**
 * The flag starts false, and LaunchedEffect(Unit) sets it once after the first composition, so the
 * sheet opens on the next frame. Because the flag is remembered, the effect does not reopen the
 * sheet after it is dismissed while this composable stays in composition.
 */
@Composable
fun ShowFindMyDeviceBottomSheet(viewModel: OrderConfirmationViewModel, onEvent: (OrderConfirmationEvent) -> Unit) {
    var showBottomSheet by remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        showBottomSheet = true
    }
    if (showBottomSheet) {
        // Dismiss hides the sheet and marks it shown in the state, so it does not open again; its
        // own events go to the view model through onEvent.
        FindMyDeviceBottomSheet(
            onDismissRequest = {
                showBottomSheet = false
                viewModel.updateState { copy(isMyDeviceShown = false) }
            },
            onAnalytics = PopUpInteractionAction(onEvent),
            onEvent = onEvent,
        )
    }
}

/**
 * Shows the trade-in label, device and IMEI as one merged node.
 */
@Composable
fun TradeInInfoView(
    modifier: Modifier,
    tradeInLabel: String,
    tradeInDevice: String,
    deviceImei: String
) {
    Column(
        modifier = modifier
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) { },
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Column {
                TWText(
                    text = tradeInLabel,
                    style = TMOTheme.typeScheme.bodyBold,
                    color = TMOTheme.colorScheme.text.primary,
                    modifier = Modifier.semantics { }
                )
                TWText(
                    text = tradeInDevice,
                    style = TMOTheme.typeScheme.body,
                    color = TMOTheme.colorScheme.text.primary,
                    modifier = Modifier
                        .padding(top = TWValues.dimens.regular)
                        .semantics { }
                )
                TWText(
                    text = deviceImei,
                    style = TMOTheme.typeScheme.body,
                    color = TMOTheme.colorScheme.text.primary,
                    modifier = Modifier
                        .semantics { }
                        .redacted(LocalLifecycleOwner.current)
                )
            }
        }
    }
}

/**
 * Takes the parent's MutableState holder, not a value, so the link below can open the How Trade-In
 * Works sheet owned by OrderConfirmationScreenContent. The three thank-you texts always show, and
 * the trade-in text only when isTradeIn is true.
 */
@Composable
private fun WhatsNextBopisView(
    service: LanguageService?,
    isTradeIn: Boolean,
    state: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = TMOTheme.spacingScheme.large)
            .background(color = LocalTWTheme.current.colors().background.secondary)
            .semantics(mergeDescendants = true) { }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = TMOTheme.spacingScheme.large, vertical = TMOTheme.spacingScheme.large)
        ) {
            TWText(
                text = service.getFormattedString(
                    R.string.thank_you_bopis
                ),
                style = TMOTheme.typeScheme.bodyBold,
                color = TMOTheme.colorScheme.text.primary,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = TMOTheme.spacingScheme.small)
            )

            TWText(
                text = service.getFormattedString(
                    R.string.thank_you_description_bopis
                ),
                style = TMOTheme.typeScheme.bodyLarge,
                color = TMOTheme.colorScheme.text.primary,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = TMOTheme.spacingScheme.small)
            )

            TWText(
                text = service.getFormattedString(
                    R.string.you_will_get_an_email_bopis
                ),
                style = TMOTheme.typeScheme.body,
                color = TMOTheme.colorScheme.text.primary,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = TMOTheme.spacingScheme.small)
            )

            if (isTradeIn) {
                CommerceMarkdownText(
                    text = service.getFormattedString(
                        R.string.need_to_trade_in_device_later
                    ),
                    modifier = Modifier
                        .padding(top = TMOTheme.spacingScheme.small)
                        .semantics { },
                    style = TMOTheme.typeScheme.body.copy(color = Color.Black),
                    onLinkClicked = { state.value = true }
                )
            }
        }
    }
}

/**
 * Draws nothing unless the order includes a trade-in. When it does, shows a thank-you line, the
 * eSIM text whose link click does nothing, and the trade-in text.
 */
@Composable
private fun WhatsNextView(
    service: LanguageService?,
    state: OrderConfirmationUiState,
    onEvent: (OrderConfirmationEvent) -> Unit,
    onNavigateToHowTradeInWork: (String, Boolean) -> Unit,
) {
    if (state.isTradeIn) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = TMOTheme.spacingScheme.large)
                .background(LocalTWTheme.current.colors().background.secondary)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = TMOTheme.spacingScheme.large, vertical = TMOTheme.spacingScheme.large)
            ) {
                TWText(
                    text = service.getFormattedString(R.string.thank_you_bopis),
                    style = TMOTheme.typeScheme.bodyBold,
                    color = LocalTWTheme.current.colors().foreground.accent,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = TMOTheme.spacingScheme.small)
                        .semantics { contentDescription = service.getFormattedString(R.string.thank_you_bopis) }
                )

                CommerceMarkdownText(
                    text = service.getFormattedString(R.string.esim_activation_text),
                    modifier = Modifier
                        .padding(top = TMOTheme.spacingScheme.small)
                        .testTag("eSimActivationLabel")
                        .semantics { contentDescription = service.getFormattedString(R.string.esim_activation_text) },
                    style = TMOTheme.typeScheme.body.copy(color = LocalTWTheme.current.colors().accent.primary),
                    onLinkClicked = { }
                )

                CommerceMarkdownText(
                    text = service.getFormattedString(R.string.how_trade_in_works_text),
                    modifier = Modifier
                        .padding(top = TMOTheme.spacingScheme.small)
                        .semantics { contentDescription = service.getFormattedString(R.string.how_trade_in_works_text) },
                    style = TMOTheme.typeScheme.caption.copy(color = LocalTWTheme.current.colors().accent.primary),
                    onLinkClicked = WhatsNextViewTradeInClick(onEvent, onNavigateToHowTradeInWork, state)
                )
            }
        }
    }
}
