/*
 * Renders a billing summary card in Jetpack Compose from the state exposed by
 * BillingCardViewModel. BillingCard collects that state with lifecycle awareness and shows a
 * shimmer placeholder while loading or on error; otherwise it shows BillingCardContent inside a
 * TWCard. The content helpers read the same view model: an alert or thank-you label, the title and
 * autopay badge, the amount, the summary, the action buttons and a list of link rows. User actions
 * are not handled here; each tap is forwarded to the view model as a BillingCardEvent through
 * onEvent.
 */
package com.valsaro.billing.ui.bilingcard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButtonConnect
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.CustomBoldText
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.TMTextWithSuperScript
import com.meldalio.tworld.reusables.texts.TWTextWithStatusBulletPoint
import com.meldalio.tworld.reusables.texts.TWTextWithStatusIcons
import com.meldalio.tworld.reusables.texts.textstyles.getHeadlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLinkTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.billing.common.BillingConstants
import com.valsaro.billing.custombillinglinks.BillingLinksData

/**
 * Entry composable for the card; the view model defaults to a Hilt-scoped instance, so callers
 * normally pass only isReLoadData.
 */
@Composable
fun BillingCard(
    isReLoadData: Boolean = false,
    billingViewModel: BillingCardViewModel = hiltViewModel()
) {
    // Collecting as State means every emission of billingViewModel.state recomposes this card, and
    // collection pauses while the lifecycle is below the started state.
    val uiState: State<BillingCardState> = billingViewModel.state.collectAsStateWithLifecycle()
    val languageService: LanguageService? = LocalLanguageService.current

    // The effect key is a constant, so loadBillingCard runs once each time this branch enters
    // composition, not on every recomposition while isReLoadData stays true.
    if (isReLoadData) {
        LaunchedEffect(false) {
            billingViewModel.loadBillingCard()
        }
    }

    // The error state reuses the shimmer card; passing isLoading lets it tell the two apart, so an
    // error renders with isLoading false.
    if (uiState.value.isLoading || uiState.value.isError) {
        BillingShimmerCard(isLoading = uiState.value.isLoading, billingViewModel = billingViewModel)
    } else {
        TWCard(
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(testTag = "billing_widget")
                .padding(
                    start = LocalTWValues.current.dimensions.zero,
                    top = LocalTWValues.current.dimensions.spacing16,
                    end = LocalTWValues.current.dimensions.zero,
                    bottom = LocalTWValues.current.dimensions.spacing16,
                ),
            cornerRadius = LocalTWValues.current.card.cornerRadius,
            elevation = LocalTWValues.current.card.elevation,
        ) {
            BillingCardContent(billingViewModel, uiState, languageService)
        }
    }
}

/**
 * Lays out the card body top to bottom: a label, the title row, the amount and summary, the
 * buttons, then the link rows.
 */
@Composable
private fun BillingCardContent(
    billingViewModel: BillingCardViewModel,
    uiState: State<BillingCardState>,
    languageService: LanguageService?,
) {
    val localDensity = LocalDensity.current
    val values = LocalTWValues.current
    var rowHeight by remember { mutableStateOf(values.dimensions.zero) }

    Column(
        modifier =
        Modifier
            .padding(
                start = LocalTWValues.current.dimensions.spacing16,
                top = LocalTWValues.current.dimensions.spacing16,
                end = LocalTWValues.current.dimensions.spacing16,
                bottom = LocalTWValues.current.dimensions.zero,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // While isPdfLoading is true, the thank-you label replaces the alert, title, amount and
        // summary; the buttons and links below still render.
        if (uiState.value.isPdfLoading) {
            showThankYouLabel(billingViewModel = billingViewModel)
        } else {
            showAlertLabel(billingViewModel = billingViewModel)
            Row(
                modifier =
                Modifier.fillMaxWidth().onGloballyPositioned { coordinates ->
                    rowHeight = localDensity.run { coordinates.size.height.toDp() }
                },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                showTitleAndAutopayStatus(uiState.value, billingViewModel)
            }

            // Chooses the amount text. With no billing response it is "N/A". For an involuntarily
            // suspended account, the minimum amount to restore service is formatted if present,
            // otherwise the past-due text is used. For any other account, past-due text wins and
            // current-due text is the fallback. The result can still be null, which skips the
            // amount line.
            val billAmount =
                if (billingViewModel.state.value.billingResponse == null) {
                    "N/A"
                } else {
                    val billingResponse = billingViewModel.state.value.billingResponse
                    // Example: suspended with minAmountToRestoreService present shows that value
                    // via formatAmount; with the restoration quote or its amount null, the
                    // past-due text is shown instead.
                    if (billingResponse?.involuntarySuspended == true) {
                        billingViewModel.state.value.billingResponse?.restorationQuote?.minAmountToRestoreService
                            ?.let {
                                BillingCardViewModel.formatAmount(it.toDouble())
                            }
                            ?: run {
                                billingViewModel.getPastDueAmountText()
                            }
                    } else {
                        billingViewModel.getPastDueAmountText()
                            ?: billingViewModel.getCurrentDueAmountText()
                    }
                }

            // Only a non-null amount is drawn; an empty string is still drawn because no blank
            // check is applied here.
            billAmount?.let {
                TMTextWithSuperScript(
                    text = it,
                    modifier = Modifier.wrapContentSize().testTag("billing_card_bill_amount_text"),
                    fontFamily = FontFamily(Font(2131296290, FontWeight.Black, FontStyle.Normal)),
                    color = LocalTWTheme.current.currentColours.text.primary,
                    fontSize = LocalTWValues.current.fontSizes.headline,
                )
            }
            // The summary line is skipped when getBillSummary returns null or only whitespace.
            billingViewModel.getBillSummary()
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    TMText(
                        text = it,
                        modifier =
                        Modifier.wrapContentSize().testTag(
                            "billing_card_user_text"
                        ),
                        color = LocalTWTheme.current.currentColours.text.primary,
                        style = getHeadlineTextStyle(),
                    )
                }

        }
        Spacer(modifier = Modifier.height(LocalTWValues.current.dimensions.spacing40))
        Column(
            modifier = Modifier.onGloballyPositioned { coordinates ->
                rowHeight = localDensity.run { coordinates.size.height.toDp() }
            },
        ) {
            showButtons(languageService, billingViewModel, uiState.value)
        }

        Spacer(modifier = Modifier.height(LocalTWValues.current.dimensions.spacing16))

        // One row per link. The divider flag is false only for the last index, so with three links
        // rows 0 and 1 get a divider and row 2 does not.
        uiState.value.billCardLinkDetails?.forEachIndexed { index, it ->
            BillLinkItem(
                billLinkData = it,
                shouldShowDivider =
                !(
                        uiState.value.billCardLinkDetails != null && index == uiState.value.billCardLinkDetails!!.size -
                                1
                        ),
                billingViewModel = billingViewModel,
            )
        }
    }
}

/**
 * One tappable link row: the title with a trailing icon, an optional description, and an optional
 * divider drawn below the clickable area.
 */
@Composable
fun BillLinkItem(
    billLinkData: BillingLinksData,
    shouldShowDivider: Boolean = true,
    billingViewModel: BillingCardViewModel,
) {
    Column(
        modifier = Modifier
            .semanticModifier(role = Role.Button)
            .clickable(onClickLabel = billLinkData.title) {
                // An empty deeplink makes the tap do nothing; otherwise the view model receives
                // the deeplink and the title.
                billLinkData.deeplink.takeIf { it.isNotEmpty() }?.let {
                    billingViewModel.onEvent(BillingCardEvent.OnBillingLinkFarmClicked(it, billLinkData.title))
                }
            }
            .padding(
                top = LocalTWValues.current.dimensions.spacing16,
                bottom = LocalTWValues.current.dimensions.spacing16,
            ),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TMText(
                text = billLinkData.title,
                style = getLinkTextStyle().copy(
                    color = LocalTWTheme.current.currentColours.text.primary,
                    textAlign = TextAlign.Start,
                ),
            )
            // The weighted spacer takes the leftover width, pushing the icon to the row's end
            // edge.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = painterResource(id = 2131234205),
                contentDescription = null,
                tint = LocalTWTheme.current.currentColours.text.primary,
            )
        }
        // Only an exact empty string hides the description; a whitespace-only description is still
        // drawn, capped at two lines.
        if (billLinkData.description != "") {
            TMText(
                text = billLinkData.description,
                modifier = Modifier.padding(top = LocalTWValues.current.dimensions.spacing8),
                style = getHeadlineTextStyle().copy(
                    color = LocalTWTheme.current.currentColours.text.primary,
                    textAlign = TextAlign.Start,
                ),
                maxLines = 2,
            )
        }
    }
    // The divider sits outside the clickable Column, so it is not part of the tap target or its
    // padding.
    if (shouldShowDivider) {
        TWDivider(modifier = Modifier.fillMaxWidth())
    }
}

/**
 * Shows a banner from getBillAlert, whose first value is the text and whose second value is a flag
 * that picks both the background colour and the isSuccessAlert style.
 */
@Composable
fun showAlertLabel(billingViewModel: BillingCardViewModel) {
    // Null or blank alert text renders nothing, including the trailing spacer.
    billingViewModel.getBillAlert().first
        ?.takeIf { it.isNotBlank() }
        ?.let { alertText ->
            // Highlighted background when the alert flag is set, neutral otherwise
            val backgroundColor =
                LocalTWTheme.current.currentColours.alertMessage.backgroundColor
                    .takeIf { billingViewModel.getBillAlert().second }
                    ?: LocalTWTheme.current.currentColours.noticeBar.backgroundColor
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = backgroundColor,
                        shape = RoundedCornerShape(LocalTWValues.current.dimensions.spacing8),
                    ),
                contentAlignment = Alignment.CenterStart,
            ) {
                TWTextWithStatusIcons(
                    alertText,
                    Modifier
                        .align(Alignment.CenterStart)
                        .padding(LocalTWValues.current.dimensions.spacing8)
                        .wrapContentSize(),
                    isSuccessAlert = billingViewModel.getBillAlert().second,
                )
            }
            Spacer(modifier = Modifier.height(LocalTWValues.current.dimensions.spacing16))
        }
}

/**
 * Shows the view model's thankYouMessage as body text with vertical padding.
 */
@Composable
fun showThankYouLabel(billingViewModel: BillingCardViewModel) {
    // A null message shows no label.
    val thankYouText = billingViewModel.state.value.thankYouMessage
    // Besides null, a blank message also shows no label.
    thankYouText
        ?.takeIf { it.isNotBlank() }
        ?.let {
            TMText(
                text = it,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(vertical = LocalTWValues.current.dimensions.spacing16),
                color = LocalTWTheme.current.currentColours.text.primary,
                fontSize = LocalTWValues.current.fontSizes.body,
                fontFamily = FontFamily(Font(2131296296, style = FontStyle.Normal)),
            )
        }
}

/**
 * Renders the primary payment button and, when a bill exists, the view-bill button below it.
 */
@Composable
fun showButtons(
    languageService: LanguageService?,
    billingViewModel: BillingCardViewModel,
    uiState: BillingCardState,
) {
    val hasPaymentArrangement =
        billingViewModel.state.value.billingResponse?.paymentArrangement?.exists == true
    // An empty buttonLabel hides the payment button; the label is passed with the event, so the
    // view model learns which label was tapped.
    uiState.buttonLabel.takeIf { it.isNotEmpty() }?.let { buttonLabel ->
        TWPrimaryButton(
            text = buttonLabel,
            modifier = Modifier.fillMaxWidth().testTag("billing_card_make_payment_button"),
            onClick = {
                billingViewModel.onEvent(BillingCardEvent.makePayment(buttonLabel))
            },
        )
    }
    Spacer(modifier = Modifier.width(LocalTWValues.current.dimensions.spacing16))
    // The view-bill button appears only when billGenerated is true; false or a missing response
    // hides it.
    if (uiState.billingResponse?.billGenerated == true) {
        TWOutlinedButtonConnect(
            text = languageService.getFormattedString(2132017446),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = LocalTWValues.current.dimensions.zero,
                    top = LocalTWValues.current.dimensions.spacing8,
                    end = LocalTWValues.current.dimensions.zero,
                    bottom = LocalTWValues.current.dimensions.zero,
                )
                .testTag("billing_card_viewbill_button"),
            onClickAction = {
                billingViewModel.onEvent(BillingCardEvent.viewBill)
            },
        )
    }
}

/**
 * Picks one title for the card and, under the conditions below, an autopay status badge beside it.
 */
@Composable
fun showTitleAndAutopayStatus(
    uiState: BillingCardState,
    billingViewModel: BillingCardViewModel,
) {
    // Title precedence is suspended, then a positive past-due amount, then any current-due amount;
    // each later check runs only while title is still null.
    val isInvoluntarySuspended =
        billingViewModel.state.value.billingResponse?.involuntarySuspended == true
    var title: String? = null
    val languageService = billingViewModel.languageService
    if (isInvoluntarySuspended) {
        title = languageService.getFormattedString(2132017434)
    }
    // Example: not suspended, pastDueAmount 0.00 and currentDueAmount 45.10 give the current-due
    // title, because 0.0 is not greater than zero.
    billingViewModel.state.value.billingResponse?.pastDueAmount?.let {
        if (it.toDouble() > 0.0 && title == null) {
            title = languageService.getFormattedString(2132017369)
        }
    }
    // Any non-null current-due amount, including zero, sets this title when nothing earlier did.
    billingViewModel.state.value.billingResponse?.currentDueAmount?.toDouble()?.let {
        if (title == null) {
            title = languageService.getFormattedString(2132017436)
        }
    }
    // With none of the three conditions met, no title text is drawn.
    title?.let {
        TMText(
            text = it,
            modifier = Modifier
                .padding(LocalTWValues.current.dimensions.zero)
                .testTag("billing_card_title_text"),
            color = LocalTWTheme.current.currentColours.text.secondary,
            style = getHeadlineTextStyle(),
        )
    }
    // The status badge needs both an autopay record and an enrolled account after the expiry check
    // below.
    if (uiState.billingResponse?.autoPay != null) {
        val creditCard =
            billingViewModel.state.value.billingResponse?.autoPay?.enrollmentDetails?.paymentMethod?.creditCard
        var isAutoPayEnrolled = billingViewModel.state.value.billingResponse?.autoPay?.enrolled == true
        // The expiry override is considered only when scheduledPayment is neither null nor empty.
        if (!billingViewModel.state.value.billingResponse?.scheduledPayment.isNullOrEmpty()) {
            // A missing paymentArrangement makes this false, because exists == false is false for
            // null; the badge then stays visible even with an expired card.
            val hasNoPaymentArrangement =
                billingViewModel.state.value.billingResponse?.paymentArrangement?.exists == false
            // A scheduled payment with an expired card and no arrangement hides the autopay status
            if (hasNoPaymentArrangement && BillingConstants.isExpired(creditCard?.expirationMonthYear)) {
                isAutoPayEnrolled = false
            }
        }
        // Example: enrolled true, a scheduled payment, an arrangement with exists false and an
        // expired card give false here, so no badge; without the scheduled payment the badge
        // shows.
        if (isAutoPayEnrolled) {
            Box(
                modifier = Modifier
                    .padding(top = LocalTWValues.current.dimensions.spacing8)
                    .background(
                        color = LocalTWTheme.current.currentColours.backgroundColours.secondary,
                        shape = RoundedCornerShape(LocalTWValues.current.dimensions.spacing8),
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // The three values from getCardExpiryStatus are passed in the order first, third,
                // second to match the parameter order of TWTextWithStatusBulletPoint.
                TWTextWithStatusBulletPoint(
                    billingViewModel.getCardExpiryStatus().first,
                    billingViewModel.getCardExpiryStatus().third,
                    billingViewModel.getCardExpiryStatus().second,
                    Modifier
                        .wrapContentSize(Alignment.Center)
                        .wrapContentSize()
                        .padding(LocalTWValues.current.dimensions.spacing8)
                        .testTag("billing_card_auto_pay_text"),
                )
            }
        }
    }
}
