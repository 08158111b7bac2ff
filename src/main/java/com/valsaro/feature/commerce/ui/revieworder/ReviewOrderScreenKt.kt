/*
 * Builds the review-order screen in Jetpack Compose: a price breakdown, the payment card, an
 * optional shipping section, billing and service addresses, and a terms checkbox.
 * ReviewOrderScreen passes the Hilt ViewModel into the scaffold content, and ReviewScreenContent
 * lays out the sections from top to bottom by calling the smaller composables below. Each of those
 * composables reads its values from one ReviewOrderState and shows money as a dollar sign before
 * formatPrice's output. User actions leave through the onEvent callback as ReviewOrderEvent
 * values, mostly through helper factories that build the click handlers. Bottom sheets open either
 * from locally remembered flags (address, tax, device charges, deposit) or from flags held in the
 * state (shipping address, shipping options).
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.checkboxes.TWCheckBox
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHeadlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getTitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.reusables.MarkdownText
import com.valsaro.feature.commerce.reusables.ShippingOptionsBottomSheet
import com.valsaro.feature.commerce.ui.imei.AALJourneyType
import com.valsaro.feature.commerce.ui.revieworder.bottomsheets.DepositBottomSheet
import com.valsaro.feature.commerce.ui.revieworder.bottomsheets.EditAddressBottomSheet
import com.valsaro.feature.commerce.ui.revieworder.bottomsheets.EditPsimAddressReviewBottomSheet
import com.valsaro.feature.commerce.ui.revieworder.bottomsheets.EstimatedTaxBottomSheet
import com.valsaro.feature.commerce.ui.yourplan.bottomsheets.DeviceChargesBottomSheet
import com.valsaro.feature.commerce.utils.formatPrice
import kotlinx.collections.immutable.toImmutableList

/**
 * Entry composable that gets the ViewModel from Hilt: the title bar with its progress, then the
 * review body with the Order now button.
 */
@Composable
fun ReviewOrderScreen(model: ReviewOrderViewModel = hiltViewModel()) {
    // The top bar is the reviewOrderScreenLambda value as it stands. The content slot calls
    // ReviewOrderScreenLambda1 with the ViewModel and then invokes the function it returns with
    // (), so the ViewModel reaches the body only through that factory.
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = reviewOrderScreenLambda,
        content = { ReviewOrderScreenLambda1(model)() }
    )
}

/**
 * Lays out the whole review body in a fixed order: price headers, plan line, monthly price, device
 * connection charge, SIM, deposit, autopay, subtotal, shipping, tax, total, payment card, shipping
 * detail, billing address, service address and terms. Each row reads state directly, so a new
 * ReviewOrderState recomposes the affected rows. Two PSIM-only blocks depend on
 * state.aalJourneyType: the shipping cost row and the shipping detail section. The service
 * LanguageService is nullable and is passed on unchanged to every child.
 */
@Composable
fun ReviewScreenContent(
    onEvent: (ReviewOrderEvent) -> Unit,
    state: ReviewOrderState,
    service: LanguageService?,
    model: ReviewOrderViewModel
) {
    // Local flag that shows or hides EditAddressBottomSheet. Both Change links below receive it
    // through their handler factories. Because it comes from remember, it survives recomposition
    // but resets to false when this composable leaves the composition.
    val showEditAddress = remember { mutableStateOf(false) }
    val literals = TWValues.Default.literals

    // Price header row
    Row(horizontalArrangement = Arrangement.SpaceBetween) {
        TWText(
            text = service.getFormattedString(R.string.rvw_order_lbl_when_approved),
            modifier = Modifier
                .padding(top = literals.mediumSpacing, bottom = literals.mediumSpacing)
                .weight(1f),
            color = LocalTWTheme.current.colors().text.primary,
            style = getTitleTextStyle()
        )
        TWText(
            text = service.getFormattedString(R.string.rvw_order_lbl_dueToday),
            modifier = Modifier.padding(top = literals.mediumSpacing, bottom = literals.mediumSpacing),
            color = LocalTWTheme.current.colors().text.primary,
            style = getTitleTextStyle()
        )
    }

    Spacer(modifier = Modifier.height(literals.radius))

    Row(horizontalArrangement = Arrangement.SpaceBetween) {
        // orEmpty turns a missing plan, offering or family name into an empty label, so the row
        // still draws with a blank left side.
        val familyName: String = state.planDetails?.productOffering?.familyName.orEmpty()
        TWText(
            text = familyName,
            modifier = Modifier
                .padding(top = literals.mediumSpacing, bottom = literals.smallSpacing)
                .weight(1f),
            color = LocalTWTheme.current.colors().text.primary,
            style = getBodyTextStyle()
        )
        // Walks planDetails → productOffering → priceSummary → upfrontPrice → salePrice. If any
        // link is null, upfrontValue becomes the empty string.
        val upfrontValue = state.planDetails?.productOffering?.priceSummary?.upfrontPrice?.salePrice
            ?.let { formatPrice(it) }
            .orEmpty()
        // The "${"$"}" template inserts a literal dollar sign. A price formatted as 20.00
        // therefore shows as "$20.00", and a missing price shows as the dollar sign alone.
        val displayValue = "${"$"}${upfrontValue}"
        TWText(
            text = displayValue,
            modifier = Modifier.padding(top = literals.mediumSpacing, bottom = literals.smallSpacing),
            color = LocalTWTheme.current.colors().text.primary,
            style = getSmallTextStyle()
        )
    }

    // The monthly caption is drawn only when monthlyPrice is non-null. Nothing, not even an empty
    // line, takes its place otherwise.
    state.monthlyPrice?.let {
        val priceText = formatPrice(it.toDouble())
        // The formatted price is passed as the format argument of lbl_detail_monthly. The dollar
        // sign on the next line goes in front of the whole formatted string, not directly before
        // the number inside it.
        val monthlyText: CharSequence = service.getFormattedString(R.string.lbl_detail_monthly, priceText)
        TWText(
            text = "${"$"}${monthlyText}",
            color = LocalTWTheme.current.colors().text.secondary,
            style = getCaptionTextStyle()
        )
    }

    Spacer(modifier = Modifier.height(literals.radius))

    // Device connection charge is only shown when the first cart item has a list price
    val listPrice = state.cartQuotesDetail?.cartItems?.firstOrNull()
        ?.productOffering?.priceSummary?.upfrontPrice?.listPrice
    // The first cart item's list price only decides whether the row appears. The amount that is
    // shown comes from state.deviceConnectionCharge inside DeviceConnectionChargeView.
    if (listPrice != null) {
        DeviceConnectionChargeView(state, service, onEvent)
    }

    // Sim Charges
    SimChargesAmountView(state, service)
    // DepositAmountView and AutoPayDiscountAmountView can emit no row at all, depending on whether
    // their amounts are above zero. The divider below is always drawn.
    DepositAmountView(state, service, onEvent, model)
    AutoPayDiscountAmountView(state, service)
    TWDivider(modifier = Modifier.padding(vertical = literals.dividerSpacing))

    // Subtotal + Shipping + Tax
    SubtotalAmountView(state, service)
    // The shipping cost row appears only on the PSIM journey. Other journey types go straight from
    // subtotal to estimated tax.
    if (state.aalJourneyType == AALJourneyType.PSIM) {
        ShippingOptionAmountView(state, service)
    }
    EstimatedTaxAmountView(state, service, onEvent)
    TWDivider(modifier = Modifier.padding(vertical = literals.dividerSpacing))

    // Total Payable
    TotalPayableAmountView(state, service)

    Spacer(modifier = Modifier.padding(bottom = literals.sectionSpacing))
    TWText(
        text = service.getFormattedString(R.string.rvw_order_lbl_payment_method),
        modifier = Modifier.padding(top = literals.largeSpacing, bottom = literals.mediumSpacing),
        color = LocalTWTheme.current.colors().text.primary,
        style = getTitleTextStyle()
    )
    Spacer(modifier = Modifier.padding(bottom = literals.largeSpacing))
    PaymentDetail(service, state, onEvent)
    Spacer(modifier = Modifier.padding(bottom = literals.largeSpacing))

    // The shipping detail block, with its option picker and address sheet, is composed only for
    // PSIM, so its bottom sheets can only open on that journey.
    if (state.aalJourneyType == AALJourneyType.PSIM) {
        ShippingDetail(onEvent, service, state)
        Spacer(modifier = Modifier.padding(bottom = literals.regularSpacing))
    }

    TWText(
        text = service.getFormattedString(R.string.rvw_order_lbl_account_details),
        modifier = Modifier.padding(top = literals.largeSpacing),
        color = LocalTWTheme.current.colors().text.primary,
        style = getTitleTextStyle()
    )
    TWText(
        text = service.getFormattedString(R.string.rvw_order_lbl_billing_address),
        modifier = Modifier
            .padding(top = literals.regularSpacing)
            .semantics {
                // getFormattedString's result can be null here, and the semantics
                // contentDescription needs a non-null String. orEmpty gives the screen reader an
                // empty description in that case instead.
                contentDescription = service.getFormattedString(R.string.rvw_order_lbl_billing_address).orEmpty()
            }
            .testTag("headerText"),
        color = LocalTWTheme.current.colors().text.primary,
        style = getHeadlineTextStyle(),
        textAlign = TextAlign.Start
    )
    Row(verticalAlignment = Alignment.CenterVertically) {
        // address1 is used both as the visible text and as the accessibility description, so both
        // always match the state value.
        val billingAddressLine = state.address1
        TWText(
            text = billingAddressLine,
            modifier = Modifier
                .padding(top = literals.mediumSpacing, bottom = literals.radius)
                .weight(1f)
                .semantics { contentDescription = billingAddressLine },
            color = LocalTWTheme.current.colors().text.secondary,
            style = getSubtitleTextStyle(),
            textAlign = TextAlign.Start
        )
        // The Change link's tap handler is built by ReviewScreenContentEditAddress5 from onEvent
        // and the shared showEditAddress flag.
        MarkdownText(
            text = service.getFormattedString(R.string.lbl_change),
            modifier = Modifier.semantics {
                contentDescription = service.getFormattedString(R.string.lbl_change).orEmpty()
            },
            style = getSubtitleTextStyle(),
            textColor = LocalTWTheme.current.colors().text.primary,
            onLinkClicked = ReviewScreenContentEditAddress5(onEvent, showEditAddress)
        )
    }
    // The billing city line is city, comma, then state and zip separated by a space. For example,
    // city "Austin", state "TX" and zip "78701" give "Austin, TX 78701".
    val billingCityLine = "${state.city}, ${state.state} ${state.zipcode}"
    TWText(
        text = billingCityLine,
        modifier = Modifier
            .semantics { contentDescription = billingCityLine }
            .testTag("headerText"),
        color = LocalTWTheme.current.colors().text.secondary,
        style = getSubtitleTextStyle(),
        textAlign = TextAlign.Start
    )
    TWDivider(modifier = Modifier.padding(vertical = literals.largeSpacing))

    TWText(
        text = service.getFormattedString(R.string.rvw_order_lbl_service_address),
        modifier = Modifier
            .semantics {
                contentDescription = service.getFormattedString(R.string.rvw_order_lbl_service_address).orEmpty()
            }
            .testTag("headerText"),
        color = LocalTWTheme.current.colors().text.primary,
        style = getHeadlineTextStyle(),
        textAlign = TextAlign.Start
    )
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The service block reads the E911 fields of the state (addressE911, cityE911, stateE911,
        // zipcodeE911), not the billing fields used above.
        val serviceAddressLine = state.addressE911
        TWText(
            text = serviceAddressLine,
            modifier = Modifier
                .padding(top = literals.mediumSpacing, bottom = literals.radius)
                .weight(1f)
                .semantics { contentDescription = serviceAddressLine },
            color = LocalTWTheme.current.colors().text.secondary,
            style = getSubtitleTextStyle(),
            textAlign = TextAlign.Start
        )
        // This second Change link gets the same showEditAddress flag, through
        // ReviewScreenContentOpenEditSheet8. Both links therefore drive the one
        // EditAddressBottomSheet declared just after it.
        MarkdownText(
            text = service.getFormattedString(R.string.lbl_change),
            modifier = Modifier.semantics {
                contentDescription = service.getFormattedString(R.string.lbl_change).orEmpty()
            },
            style = getSubtitleTextStyle(),
            textColor = LocalTWTheme.current.colors().text.primary,
            onLinkClicked = ReviewScreenContentOpenEditSheet8(onEvent, showEditAddress)
        )
        // The sheet is composed only while the flag is true. Its dismiss lambda sets the flag back
        // to false, so reopening needs another tap on a Change link.
        if (showEditAddress.value) {
            EditAddressBottomSheet(
                uiState = state,
                onDismissRequest = { showEditAddress.value = false },
                onEvent = onEvent
            )
        }
    }
    val serviceState = state.stateE911
    val serviceZip = state.zipcodeE911
    // Same "city, state zip" shape as the billing line, built from the E911 values.
    val serviceCityLine = "${state.cityE911}, $serviceState $serviceZip"
    TWText(
        text = serviceCityLine,
        modifier = Modifier
            .semantics { contentDescription = serviceCityLine }
            .testTag("headerText"),
        color = LocalTWTheme.current.colors().text.secondary,
        style = getSubtitleTextStyle(),
        textAlign = TextAlign.Start
    )
    TWDivider(modifier = Modifier.padding(vertical = literals.largeSpacing))
    // The terms checkbox comes last, after the service address divider, followed by a closing
    // spacer.
    CheckBoxTermsAndCondition(onEvent, state, service)
    Spacer(modifier = Modifier.padding(bottom = literals.sectionSpacing))
}

/**
 * Draws the terms checkbox with its markdown label. checked is read from uiState.isChecked, so the
 * box shows whatever the state holds. Toggling goes out through the handler that
 * CheckBoxTermsAndConditionLambda1111 builds from onEvent. Taps on links in the terms text use a
 * separate handler from CheckBoxTermsAndConditionLambda1221.
 */
@Composable
fun CheckBoxTermsAndCondition(
    onEvent: (ReviewOrderEvent) -> Unit,
    uiState: ReviewOrderState,
    service: LanguageService?
) {
    val literals = TWValues.Default.literals
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = literals.mediumSpacing, bottom = literals.mediumSpacing),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Checkbox
        Box {
            // The checkbox's own label is left empty. The terms wording is drawn by the
            // MarkdownText in the weighted Box beside it.
            TWCheckBox(
                text = "",
                checked = uiState.isChecked,
                onCheckedChange = CheckBoxTermsAndConditionLambda1111(onEvent)
            )
        }

        // Terms text
        Box(
            modifier = Modifier.weight(1f).padding(
                start = literals.spacingXLarge,
                top = literals.mediumSpacing,
                bottom = literals.mediumSpacing
            )
        ) {
            MarkdownText(
                text = service.getFormattedString(R.string.rvw_order_lbl_checkbox),
                modifier = Modifier.semantics {
                    contentDescription = service.getFormattedString(R.string.rvw_order_lbl_checkbox).orEmpty()
                },
                style = getSubtitleTextStyle(),
                textColor = TMOTheme.colorScheme.text.link,
                onLinkClicked = CheckBoxTermsAndConditionLambda1221(onEvent)
            )
        }
    }
}

/**
 * Draws a bordered, rounded box with the card logo, an "ending in" text and a Change link whose
 * tap handler PaymentDetailAddCardClick builds from onEvent. The border width and corner radius
 * come from the shared literals, with a gray stroke.
 */
@Composable
fun PaymentDetail(
    service: LanguageService?,
    state: ReviewOrderState,
    onEvent: (ReviewOrderEvent) -> Unit
) {
    val literals = TWValues.Default.literals
    val bs: BorderStroke = BorderStroke(literals.borderWidth, Color.Gray)
    val rs = RoundedCornerShape(literals.radius)
    //Payment Details
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .border(bs, rs)
    ) {
        Row(
            modifier = Modifier.padding(literals.mediumSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // painterResource needs state.cardLogo to be a valid drawable resource id. The null
            // contentDescription keeps screen readers from announcing the logo, and
            // Color.Unspecified keeps the logo's own colours instead of tinting it.
            Icon(
                painterResource(state.cardLogo),
                contentDescription = null,
                tint = Color.Unspecified
            )
            // The card-ending text is added only when last4Digits is non-null. It is then the only
            // child with weight(1f), so without it the Change link sits right after the logo
            // instead of at the far end.
            state.last4Digits?.let {
                // This string comes from Android resources through stringResource with the last
                // four digits as its argument, not from the LanguageService used elsewhere.
                val endingNumber = stringResource(R.string.endingNumber, it)

                TWText(
                    text = endingNumber,
                    modifier = Modifier
                        .padding(
                            start = literals.regularSpacing,
                            top = literals.mediumSpacing,
                            end = literals.regularSpacing,
                            bottom = literals.mediumSpacing
                        )
                        .weight(1f)
                        .semantics { contentDescription = endingNumber },
                    color = LocalTWTheme.current.colors().text.primary,
                    style = getHeadlineTextStyle(),
                    textAlign = TextAlign.Start
                )
            }

            MarkdownText(
                text = service.getFormattedString(R.string.lbl_change),
                modifier = Modifier.semantics {
                    contentDescription = service.getFormattedString(R.string.lbl_change).orEmpty()
                },
                style = getSubtitleTextStyle(),
                textColor = LocalTWTheme.current.colors().text.primary,
                onLinkClicked = PaymentDetailAddCardClick(onEvent)
            )
        }
    }
}

/**
 * Builds the PSIM shipping section: title, the selected shipping option box, a "shipping to"
 * header, the joined address, an address label and a change-address link. The address edit sheet's
 * visibility is read from state.isShippingAddressEditBottomSheetOpen, not from a local flag.
 * Opening and closing go through ShippingDetailAddressClick and ShippingDetailAddressDismiss, both
 * built from onEvent.
 */
@Composable
fun ShippingDetail(
    onEvent: (ReviewOrderEvent) -> Unit,
    service: LanguageService?,
    state: ReviewOrderState
) {
    val literals = TWValues.Default.literals
    TWText(
        text = service.getFormattedString(R.string.rvw_order_lbl_shipping),
        modifier = Modifier.padding(
            top = literals.largeSpacing,
            bottom = literals.mediumSpacing
        ),
        color = LocalTWTheme.current.colors().text.primary,
        style = getTitleTextStyle()
    )

    Spacer(modifier = Modifier.padding(bottom = literals.mediumSpacing))

    ShippingOptionSelected(onEvent, service, state)

    TWText(
        text = service.getFormattedString(R.string.shipping_to),
        modifier = Modifier
            .padding(top = literals.regularSpacing)
            .semantics {
                contentDescription = service.getFormattedString(R.string.shipping_to).orEmpty()
            }
            .testTag("headerText"),
        color = LocalTWTheme.current.colors().text.primary,
        style = getHeadlineTextStyle(),
        textAlign = TextAlign.Start
    )

    val address1: String? = state.shippingAddress?.address1
    val city: String? = state.shippingAddress?.city
    val addressState: String? = state.shippingAddress?.state
    val zipCode: String? = state.shippingAddress?.zipCode
    // Each address part is made non-null with orEmpty before joining, so the line never reads
    // "null". When all four are null, only the separators remain: ", ,  ".
    val formattedAddress = "${address1.orEmpty()}, ${city.orEmpty()}, ${addressState.orEmpty()} ${zipCode.orEmpty()}"
    TWText(
        text = formattedAddress,
        modifier = Modifier
            .padding(top = literals.mediumSpacing, bottom = literals.radius)
            .semantics { contentDescription = formattedAddress },
        color = LocalTWTheme.current.colors().text.primary,
        style = getSubtitleTextStyle(),
        textAlign = TextAlign.Start
    )
    TWText(
        text = service.getFormattedString(R.string.rvw_order_lbl_shipping_address),
        modifier = Modifier
            .semantics {
                contentDescription = service.getFormattedString(R.string.rvw_order_lbl_shipping_address).orEmpty()
            }
            .testTag("headerText"),
        color = LocalTWTheme.current.colors().text.primary,
        style = getSubtitleTextStyle(),
        textAlign = TextAlign.Start
    )
    MarkdownText(
        text = service.getFormattedString(R.string.lbl_change_address),
        modifier = Modifier.semantics {
            contentDescription = service.getFormattedString(R.string.lbl_change_address).orEmpty()
        },
        style = getSubtitleTextStyle(),
        textColor = LocalTWTheme.current.colors().text.link,
        onLinkClicked = ShippingDetailAddressClick(onEvent)
    )
    // The sheet stays composed as long as the state flag is true, so it closes only once a new
    // state clears that flag.
    if (state.isShippingAddressEditBottomSheetOpen) {
        EditPsimAddressReviewBottomSheet(
            onDismissRequest = ShippingDetailAddressDismiss(onEvent),
            uiState = state,
            onEvent = onEvent
        )
    }
}

/**
 * Shows the chosen shipping option in a bordered box with a Change link, and hosts the shipping
 * options sheet. That sheet is visible only while state.isShippingOptionsBottomSheetOpen is true.
 * Opening, dismissing, choosing an option and updating the address each go through a handler
 * factory that wraps onEvent.
 */
@Composable
fun ShippingOptionSelected(
    onEvent: (ReviewOrderEvent) -> Unit,
    service: LanguageService?,
    state: ReviewOrderState
) {
    if (state.isShippingOptionsBottomSheetOpen) {
        ShippingOptionsBottomSheet(
            shippingOptions = state.shippingOptions?.toImmutableList(),
            selectedShippingOption = state.selectedShippingOption,
            onDismissRequest = ShippingOptionSheetDismiss(onEvent),
            selectedData = ShippingOptionSelectedClick(onEvent),
            onUpdateShippingAddress = ShippingOptionUpdateAddressClick(onEvent)
        )
    }

    val literals = TWValues.Default.literals
    val bs: BorderStroke = BorderStroke(literals.borderWidth, Color.Gray)
    val rs = RoundedCornerShape(literals.radius)
    //Shipping Option
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .border(bs, rs)
    ) {
        Row(
            modifier = Modifier
                .padding(
                    start = literals.largeSpacing,
                    top = literals.regularSpacing,
                    end = literals.largeSpacing,
                    bottom = literals.regularSpacing
                )
        ) {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {

                // The display-name and carrier lines are each skipped when their state value is
                // null. If both are null, the box holds only the Change link.
                state.showShippingDisplayName?.let {
                    TWText(
                        text = it,
                        modifier = Modifier
                            .semantics { contentDescription = it }
                            .testTag("headerText"),
                        color = LocalTWTheme.current.colors().text.primary,
                        style = getHeadlineTextStyle(),
                        textAlign = TextAlign.Start
                    )
                }

                state.showShippingCarrier?.let {
                    TWText(
                        text = it,
                        modifier = Modifier
                            .padding(top = literals.mediumSpacing, bottom = literals.radius)
                            .semantics { contentDescription = it },
                        color = LocalTWTheme.current.colors().text.secondary,
                        style = getSubtitleTextStyle(),
                        textAlign = TextAlign.Start
                    )
                }
            }
            // Centres the Change link vertically against the column, whose height depends on how
            // many of the two text lines are present.
            Box(
                modifier = Modifier.align(Alignment.CenterVertically)
            ) {
                MarkdownText(
                    text = service.getFormattedString(R.string.lbl_change),
                    modifier = Modifier.semantics {
                        contentDescription = service.getFormattedString(R.string.lbl_change).orEmpty()
                    },
                    style = getSubtitleTextStyle(),
                    textColor = LocalTWTheme.current.colors().text.primary,
                    onLinkClicked = ShippingOptionSheetOpen(onEvent)
                )
            }
        }
    }
}

/**
 * Shows the shipping cost row with the option's display name underneath. The PSIM check is made by
 * the caller.
 */
@Composable
fun ShippingOptionAmountView(
    state: ReviewOrderState,
    service: LanguageService?
) {
    val literals = TWValues.Default.literals
    Spacer(modifier = Modifier.height(literals.mediumSpacing))
    Row(horizontalArrangement = Arrangement.SpaceBetween) {
        val shippingString = service.getFormattedString(R.string.rvw_order_lbl_shipping)

        TWText(
            text = shippingString,
            modifier = Modifier
                .padding(top = literals.mediumSpacing, bottom = literals.smallSpacing)
                .weight(1f),
            color = LocalTWTheme.current.colors().text.primary,
            style = getBodyTextStyle()
        )
        val cost = state.shippingCost

        // A null cost or an amount of zero or less chooses the free label, so an amount of 0.0
        // shows that label. An amount of 9.99 shows "$" followed by formatPrice(9.99). In the
        // first branch the guard has already ensured the amount is non-null.
        val shippingValue = when {
            (cost?.amount ?: 0.0) > 0.0 ->
                "$${cost?.amount?.let { formatPrice(it) }}"

            else -> service.getFormattedString(R.string.rvw_order_lbl_free)
        }

        TWText(
            text = shippingValue.orEmpty(),
            modifier = Modifier.padding(top = literals.mediumSpacing, bottom = literals.smallSpacing),
            color = LocalTWTheme.current.colors().text.primary,
            style = getSmallTextStyle()
        )
    }
    // The line under the cost shows the display name, but its accessibility description is the
    // Shipping label, so a screen reader does not read the visible name.
    TWText(
        text = state.showShippingDisplayName.orEmpty(),
        modifier = Modifier.semantics {
            contentDescription = service.getFormattedString(R.string.rvw_order_lbl_shipping).orEmpty()
        },
        style = getSubtitleTextStyle()
    )
    Spacer(modifier = Modifier.height(literals.mediumSpacing))
}

@Composable
fun SimChargesAmountView(state: ReviewOrderState, service: LanguageService?) {
    val literals = TWValues.Default.literals
    Row(horizontalArrangement = Arrangement.SpaceBetween) {
        // The row is labelled as an install charge on PSIM and as a SIM charge on every other
        // journey type.
        val simName = if (state.aalJourneyType == AALJourneyType.PSIM) {
            service.getFormattedString(R.string.rvw_order_lbl_install)
        } else {
            service.getFormattedString(R.string.rvw_order_lbl_sim)
        }

        TWText(
            text = simName,
            modifier = Modifier
                .padding(
                    top = literals.mediumSpacing,
                    bottom = literals.smallSpacing
                )
                .weight(1f),
            color = LocalTWTheme.current.colors().text.primary,
            style = getBodyTextStyle()
        )

        // Typed Any because the value is either formatPrice's String or the Int 0. A missing sale
        // price therefore shows as "$0".
        val maybeNumber: Any = state.addALineSimDetails?.productOffering?.priceSummary?.upfrontPrice?.salePrice
            ?.let { formatPrice(it) } ?: 0

        TWText(
            text = "$${maybeNumber}",
            modifier = Modifier.padding(
                top = literals.mediumSpacing,
                bottom = literals.smallSpacing
            ),
            color = LocalTWTheme.current.colors().text.primary,
            style = getSmallTextStyle()
        )
    }
    Spacer(modifier = Modifier.height(literals.mediumSpacing))
}

/**
 * Shows an autopay discount row only when there is a positive discount. The amount is the
 * tax-included amount of the first price alteration on addALineSimDetails.priceSummary. This path
 * skips the productOffering step that SimChargesAmountView uses.
 */
@Composable
fun AutoPayDiscountAmountView(state: ReviewOrderState, service: LanguageService?) {
    val discountAmount: Double =
        state.addALineSimDetails?.priceSummary?.upfrontPrice?.priceAlterations?.firstOrNull()?.price?.taxIncludedAmount
            ?: 0.0

    // When the discount is zero, missing or negative, neither the row nor its spacer is emitted,
    // so no gap is left in the breakdown.
    if (discountAmount > 0.0) {
        val literals = TWValues.Default.literals
        Row(horizontalArrangement = Arrangement.SpaceBetween) {
            // Label
            TWText(
                text = service.getFormattedString(R.string.lbl_autopay_discount),
                modifier = Modifier
                    .padding(
                        top = literals.mediumSpacing,
                        bottom = literals.smallSpacing
                    )
                    .weight(1f),
                color = LocalTWTheme.current.colors().text.primary,
                style = getBodyTextStyle()
            )
            // Amount
            TWText(
                text = "-\$${formatPrice(discountAmount)}",
                modifier = Modifier.padding(
                    top = literals.mediumSpacing,
                    bottom = literals.smallSpacing
                ),
                color = TMOTheme.colorScheme.fill.positive,
                style = getSmallTextStyle()
            )
        }
        Spacer(modifier = Modifier.height(literals.mediumSpacing))
    }
}

@Composable
fun TotalPayableAmountView(state: ReviewOrderState, service: LanguageService?) {
    // The total row is omitted entirely when upfrontPriceTotal or its salePrice is null. In that
    // case no fallback amount is shown, unlike the subtotal row.
    state.upfrontPriceTotal?.salePrice?.let {
        val literals = TWValues.Default.literals
        Row(horizontalArrangement = Arrangement.SpaceBetween) {
            TWText(
                text = service.getFormattedString(R.string.rvw_order_lbl_total),
                modifier = Modifier
                    .padding(top = literals.regularSpacing)
                    .weight(1f),
                color = LocalTWTheme.current.colors().text.primary,
                style = getSmallTextStyle()
            )
            val totalPayable: String = "$${formatPrice(it.toDouble())}"

            TWText(
                text = totalPayable,
                modifier = Modifier.padding(
                    top = literals.regularSpacing,
                    bottom = literals.smallSpacing
                ),
                color = LocalTWTheme.current.colors().text.primary,
                style = getTitleTextStyle()
            )
        }
    }
}

@Composable
fun SubtotalAmountView(state: ReviewOrderState, service: LanguageService?) {
    val literals = TWValues.Default.literals
    Row(horizontalArrangement = Arrangement.SpaceBetween) {
        TWText(
            text = service.getFormattedString(R.string.rvw_order_lbl_subtotal),
            modifier = Modifier
                .padding(top = literals.mediumSpacing, bottom = literals.smallSpacing)
                .weight(1f),
            color = LocalTWTheme.current.colors().text.primary,
            style = getBodyTextStyle()
        )
        // Typed Any because the fallback is the Double 0.0 rather than a formatted String. A
        // missing subtotal is therefore printed through the template as "$0.0".
        val subtotalPrice: Any = state.upfrontPriceSubTotal?.salePrice
            ?.let { sp -> formatPrice(sp) } ?: 0.0

        TWText(
            text = "$${subtotalPrice}",
            modifier = Modifier.padding(
                top = literals.mediumSpacing,
                bottom = literals.smallSpacing
            ),
            color = LocalTWTheme.current.colors().text.primary,
            style = getSmallTextStyle()
        )
    }
    Spacer(modifier = Modifier.height(literals.mediumSpacing))
}

/**
 * Shows the estimated tax label and amount. The label is a MarkdownText whose link handler
 * EstimatedTaxAmountViewLambda121 builds from onEvent and the local showTaxSheet flag.
 * EstimatedTaxBottomSheet is composed while that flag is true, and its dismiss handler, built by
 * EstimateTaxSheetDismiss, gets the same flag.
 */
@Composable
fun EstimatedTaxAmountView(
    state: ReviewOrderState,
    service: LanguageService?,
    onEvent: (ReviewOrderEvent) -> Unit
) {
    // Remembered locally, so the tax sheet's open state is not part of ReviewOrderState and resets
    // when this view leaves the composition.
    val showTaxSheet = remember { mutableStateOf(false) }
    val literals = TWValues.Default.literals

    Row(
        modifier = Modifier.padding(top = literals.regularSpacing),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {

        MarkdownText(
            text = service.getFormattedString(R.string.rvw_order_lbl_estimated_tax),
            modifier = Modifier
                .semantics {
                    contentDescription = service.getFormattedString(R.string.rvw_order_lbl_estimated_tax).orEmpty()
                }
                .weight(1f),
            style = getSubtitleTextStyle(),
            textColor = LocalTWTheme.current.colors().text.primary,
            onLinkClicked = EstimatedTaxAmountViewLambda121(onEvent, showTaxSheet)
        )
        // The sheet is declared inside the Row, between the label and the amount.
        if (showTaxSheet.value) {
            EstimatedTaxBottomSheet(
                state = state,
                onDismissRequest = EstimateTaxSheetDismiss(showTaxSheet)
            )
        }
        // The tax comes from upfrontPriceTotal.price.taxAmount. If any step is null, amountString
        // is just "$".
        val taxAmount = state.upfrontPriceTotal?.price?.taxAmount
            ?.let { amt -> formatPrice(amt) }
        val amountString = "$${taxAmount.orEmpty()}"

        TWText(
            text = amountString,
            color = LocalTWTheme.current.colors().text.primary,
            style = getSmallTextStyle()
        )
    }
    Spacer(modifier = Modifier.height(literals.mediumSpacing))
}

/**
 * Shows the device connection charge with a learn-more link that opens DeviceChargesBottomSheet.
 * The link handler, from DeviceConnectionChargeViewLambda31, gets onEvent and the local flag. The
 * dismiss handler, from DeviceConnectionChargeViewLambda41, gets only the flag.
 */
@Composable
fun DeviceConnectionChargeView(
    state: ReviewOrderState,
    service: LanguageService?,
    onEvent: (ReviewOrderEvent) -> Unit
) {
    val showChargesSheet = remember { mutableStateOf(false) }
    val literals = TWValues.Default.literals

    Row(horizontalArrangement = Arrangement.SpaceBetween) {
        TWText(
            text = service.getFormattedString(R.string.review_order_lbl_device_connection),
            modifier = Modifier
                .padding(
                    top = literals.mediumSpacing,
                    bottom = literals.smallSpacing
                )
                .weight(1f),
            color = LocalTWTheme.current.colors().text.primary,
            style = getBodyTextStyle()
        )
        // A null charge falls back to the empty string, so the text reads "$" alone instead of a
        // zero amount.
        val chargeValue = state.deviceConnectionCharge?.salePrice
            ?.let { formatPrice(it) } ?: ""
        TWText(
            text = "$" + chargeValue,
            modifier = Modifier.padding(
                top = literals.mediumSpacing,
                bottom = literals.smallSpacing
            ),
            color = LocalTWTheme.current.colors().text.primary,
            style = getSmallTextStyle()
        )
    }

    MarkdownText(
        text = service.getFormattedString(R.string.rvw_order_lbl_learn_more),
        modifier = Modifier.semantics {
            contentDescription = service.getFormattedString(R.string.rvw_order_lbl_learn_more).orEmpty()
        },
        style = getSubtitleTextStyle(),
        textColor = LocalTWTheme.current.colors().text.primary,
        onLinkClicked = DeviceConnectionChargeViewLambda31(onEvent, showChargesSheet)
    )

    if (showChargesSheet.value) {
        DeviceChargesBottomSheet(
            onDismissRequest = DeviceConnectionChargeViewLambda41(showChargesSheet)
        )
    }
    Spacer(modifier = Modifier.height(literals.mediumSpacing))
}

/**
 * Shows the plan's upfront deposit with a learn-more link, but only when that deposit is above
 * zero. The link sets the local flag directly, which opens DepositBottomSheet. That sheet gets
 * onEvent, and its dismiss handler comes from DepositAmountViewLambda41 with the same flag.
 */
@Composable
fun DepositAmountView(
    state: ReviewOrderState,
    service: LanguageService?,
    onEvent: (ReviewOrderEvent) -> Unit,
    viewModel: ReviewOrderViewModel
) {
    val showDepositSheet = remember { mutableStateOf(false) }
    val literals = TWValues.Default.literals

    // A missing plan, offering, price summary or deposit counts as 0.0, which hides the deposit
    // row.
    val depositAmount: Double =
        state.planDetails?.productOffering?.priceSummary?.upfrontPrice?.deposit?.amount ?: 0.0
    if (depositAmount > 0.0) {
        Spacer(modifier = Modifier.height(literals.mediumSpacing))
        Row(horizontalArrangement = Arrangement.SpaceBetween) {
            TWText(
                text = service.getFormattedString(R.string.rvw_order_lbl_deposit_amount),
                modifier = Modifier
                    .padding(
                        top = literals.mediumSpacing,
                        bottom = literals.smallSpacing
                    )
                    .weight(1f),
                color = LocalTWTheme.current.colors().text.primary,
                style = getBodyTextStyle()
            )
            TWText(
                text = "${"$"}${formatPrice(depositAmount)}",
                modifier = Modifier.padding(
                    top = literals.mediumSpacing,
                    bottom = literals.smallSpacing
                ),
                color = LocalTWTheme.current.colors().text.primary,
                style = getSmallTextStyle()
            )
        }
        MarkdownText(
            text = service.getFormattedString(R.string.rvw_order_lbl_learn_more),
            modifier = Modifier.semantics {
                contentDescription = service.getFormattedString(R.string.rvw_order_lbl_learn_more).orEmpty()
            },
            style = getSubtitleTextStyle(),
            textColor = LocalTWTheme.current.colors().text.primary,
            onLinkClicked = {
                showDepositSheet.value = true
            }
        )
    }
    // This check sits outside the deposit condition, so an open sheet stays on screen even if the
    // deposit later drops to zero, until the flag is cleared.
    if (showDepositSheet.value) {
        DepositBottomSheet(
            onDismissRequest = DepositAmountViewLambda41(showDepositSheet),
            onEvent = onEvent
        )
    }
    // This trailing spacer is emitted even when no deposit row is shown, so the breakdown keeps
    // the same gap either way.
    Spacer(modifier = Modifier.height(literals.mediumSpacing))
}
