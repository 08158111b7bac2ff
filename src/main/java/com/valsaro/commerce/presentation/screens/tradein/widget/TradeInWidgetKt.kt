/*
 * Renders the trade-in card with Jetpack Compose. TradeInWidget collects the view model's UI state
 * and reruns initWidgetState when refreshKey becomes true. It reports every tradeInStatus change
 * to the caller, then shows one of three things: an error block with a retry button, a loading
 * shimmer, or TradeInDeviceView together with the skip-confirmation and device-details dialogs.
 * TradeInDeviceView chooses its layout from the status it is given and falls back to a local
 * drawable when the device image fails to load. isScreenReaderEnabled lets the whole device row
 * act as the edit control only while a spoken-feedback accessibility service is running.
 */
package com.valsaro.commerce.presentation.screens.tradein.widget

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.meldalio.tworld.reusables.appbars.NoticeBarType
import com.meldalio.tworld.reusables.appbars.TWNoticeBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.domain.utils.formatDollars
import com.valsaro.commerce.presentation.components.shimmer.CommerceTradeInWidgetShimmer
import com.valsaro.commerce.presentation.screens.tradein.edittradein.DeviceDetailsDialog
import com.valsaro.commerce.presentation.screens.tradein.edittradein.RemoveTradeInDialog
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonColorScheme
import com.valsaro.core.designsystem.view.button.TMOTertiaryButtonWithChevron

/**
 * All text and callbacks come from the caller; the only local state is the image error flag.
 * SKIPPED shows just a header row with an underlined edit link. Every other status shows the
 * header and the device row. VERIFIED adds the discount notice and the credit texts, and DEFAULT
 * adds the primary and chevron buttons at the bottom. The header carries requester, so callers can
 * move focus to it.
 */
@Composable
fun TradeInDeviceView(
    modifier: Modifier = Modifier,
    headerLabel: String,
    tradeInDeviceHeaderLabel: String,
    deviceInfo: String,
    lineInfo: String,
    imageUrl: String,
    deviceConditionText: String,
    oneTimeCreditText: String,
    amount: Double,
    primaryButtonLabel: String,
    secondaryButtonLabel: String,
    editButtonLabel: String,
    tradeInStatus: TradeInStatus,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
    onEditButtonClick: () -> Unit,
    requester: FocusRequester = FocusRequester(),
) {

    // Nothing in this function sets the flag back to false, so once a load error is seen the
    // fallback drawable stays for the rest of this composition.
    var showError by remember { mutableStateOf(false) }
    val defaultDeviceImageRef = R.drawable.ic_default_device
    // Coil loads imageUrl asynchronously, and each change in the painter's state causes a
    // recomposition, so the check below runs again as the load moves on.
    val painter = rememberAsyncImagePainter(
        model = imageUrl
    )
    // Only the Error state is acted on; Loading, Success and Empty leave showError as it is.
    when (painter.state) {
        is AsyncImagePainter.State.Error -> {
            showError = true
        }

        else -> {

        }
    }

    // The Context is read during composition so that both the enabled flag and the click handler
    // of the device row can query the accessibility service.
    val context = LocalContext.current

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // In the skipped layout there is no device row, no notices and no action buttons.
        if (tradeInStatus == TradeInStatus.SKIPPED) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the header fill the remaining width, which pushes the edit link
                // to the end of the row; focusable together with focusRequester makes the header a
                // focus target the caller can request.
                TWText(
                    modifier = Modifier
                        .focusRequester(requester)
                        .padding(horizontal = LocalTWValues.current.paddings.horizontal)
                        .weight(1f)
                        .semantics {

                        }
                        .focusable(),
                    text = headerLabel,
                    style = getButtonTextStyle()
                )
                // Here the edit link keeps its semantics, so both touch and accessibility users
                // reach it directly.
                TWText(
                    modifier = Modifier
                        .semantics {

                        }.clickable(onClick = onEditButtonClick),
                    text = editButtonLabel,
                    style = getSmallAltTextStyle().copy(textDecoration = TextDecoration.Underline)
                )
            }
        } else {

            TWText(
                modifier = Modifier
                    .focusRequester(requester)
                    .fillMaxWidth()
                    .semantics {

                    }
                    .focusable(),
                text = headerLabel,
                style = getButtonTextStyle()
            )

            // The whole row is only clickable while a screen reader is active
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics(mergeDescendants = true) {
                        // Because the row merges its descendants, a screen reader treats image,
                        // texts and link as one node announced with the edit label.
                        contentDescription = editButtonLabel
                    }
                    .clickable(enabled = isScreenReaderEnabled(context)) {
                        // enabled is only evaluated at composition, so the check is repeated at
                        // click time; if spoken feedback was turned off in between, the tap does
                        // nothing.
                        if (isScreenReaderEnabled(context)) {
                            onEditButtonClick()
                        }
                    }
                    .padding(vertical = LocalTWValues.current.paddings.vertical),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The image has a fixed 52 by 76 dp slot and no description, because the merged
                // row already supplies one.
                Image(
                    modifier = Modifier.height(76.dp).width(52.dp),
                    painter = if (showError) painterResource(id = defaultDeviceImageRef) else painter,
                    contentDescription = null
                )

                // weight(1f) lets this column take the width left between the image and the edit
                // link, with small spacing between its lines and the lines centred vertically.
                Column(
                    modifier = Modifier
                        .padding(horizontal = LocalTWValues.current.paddings.horizontal)
                        .weight(1f),
                    verticalArrangement = Arrangement.spacedBy(
                        LocalTWValues.current.spacings.small,
                        Alignment.CenterVertically
                    ),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each line is left out when its string is empty, so the spacing only falls
                    // between the lines that are present.
                    if (tradeInDeviceHeaderLabel.isNotEmpty()) {
                        TWText(
                            modifier = Modifier
                                .fillMaxWidth(),
                            text = tradeInDeviceHeaderLabel,
                            style = getSmallAltTextStyle()
                        )
                    }

                    if (deviceInfo.isNotEmpty()) {
                        TWText(
                            text = deviceInfo,
                            style = getButtonTextStyle()
                        )
                    }
                    if (lineInfo.isNotEmpty()) {
                        TWText(
                            text = lineInfo,
                            style = getSmallTextStyle()
                        )
                    }
                }

                Column(
                    modifier = Modifier.wrapContentSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End
                ) {
                    // The empty clearAndSetSemantics removes this link from the accessibility tree
                    // so a screen reader does not announce the edit action twice. Touch users tap
                    // the link itself, because the row click is disabled for them.
                    TWText(
                        modifier = Modifier
                            .clearAndSetSemantics {

                            }
                            .clickable { onEditButtonClick() },
                        text = editButtonLabel,
                        style = getSmallAltTextStyle().copy(textDecoration = TextDecoration.Underline)
                    )
                }

            }

            // These extras appear only for a verified trade-in, under the device row.
            if (tradeInStatus == TradeInStatus.VERIFIED) {
                // A notice appears only for a positive amount. For 25.0, the "%@" placeholder in
                // the localized string is replaced by 25.0.formatDollars(); for 0.0 or below no
                // notice is shown.
                if (amount > 0.0) {
                    TWNoticeBar(
                        noticeBarType = NoticeBarType.WARNING,
                        warningMessage = LocalLanguageService.current
                            .getFormattedString(R.string.tradein_device_card_negotiated_discount)
                            .replace("%@", amount.formatDollars()),
                        optionalWarningIcon = 2131234327
                    )
                }
                // Both texts must be non-empty; if either is empty, neither text nor its spacers
                // are shown.
                if (oneTimeCreditText.isNotEmpty() && deviceConditionText.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(TWValues.Default.literal.smallSpacing))
                    TWText(
                        modifier = Modifier.fillMaxWidth(),
                        text = oneTimeCreditText,
                        style = getSmallAltTextStyle(),
                        color = LocalTWTheme.current.currentColours().text.secondary
                    )
                    Spacer(modifier = Modifier.height(TWValues.Default.literal.elementSpacing))
                    TWText(
                        modifier = Modifier.fillMaxWidth(),
                        text = deviceConditionText,
                        style = getBodyTextStyle(),
                        color = LocalTWTheme.current.currentColours().text.secondary
                    )
                }
            }
        }

        // This block sits outside the if/else, so in DEFAULT the buttons appear below the device
        // row.
        if (tradeInStatus == TradeInStatus.DEFAULT) {
            TMOPrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = primaryButtonLabel,
                onClick = onPrimaryButtonClick,
                enabled = true
            )
            // The theme's vertical padding value doubles as the gap between the two buttons.
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.vertical))
            TMOTertiaryButtonWithChevron(
                modifier = Modifier.fillMaxWidth(),
                text = secondaryButtonLabel,
                onClick = onSecondaryButtonClick,
                colorScheme = TMOTertiaryButtonColorScheme.MONOCHROME
            )
        }
    }
}

/**
 * Ties TradeInDeviceView to TradeInWidgetViewModel, which Hilt supplies by default. To reload, the
 * caller sets refreshKey to true and should reset it on onTradeInRefreshDone; LaunchedEffect
 * restarts only when its key changes, so a refreshKey that stays true never triggers a second
 * reload.
 */
@Composable
fun TradeInWidget(
    onPrimaryButtonClick: () -> Unit,
    onPrimaryButtonClickMoreDetails: () -> Unit,
    onEditButtonClick: () -> Unit,
    onTradeInStatus: (TradeInStatus) -> Unit,
    modifier: Modifier = Modifier,
    oneTimeCreditText: String,
    deviceConditionText: String,
    viewModel: TradeInWidgetViewModel = hiltViewModel(),
    focusRequester: FocusRequester,
    screenName: String,
    refreshKey: Boolean = false,
    onTradeInRefreshDone: () -> Unit
) {

    // The collection is lifecycle-aware and pauses while the lifecycle is below STARTED.
    val state = viewModel.readOnlyUiState.collectAsStateWithLifecycle()

    // The effect runs on first composition and on every change of refreshKey, but only a true
    // value reloads. onTradeInRefreshDone runs in the same coroutine as soon as initWidgetState
    // returns.
    LaunchedEffect(refreshKey) {
        if (refreshKey) {
            viewModel.initWidgetState()
            onTradeInRefreshDone()
        }
    }
    // derivedStateOf narrows the observed state to tradeInStatus, so the effect below restarts
    // only when the status itself changes and not on updates to other fields.
    val tradeInState by remember { derivedStateOf { state.value.tradeInStatus } }
    // The callback fires once on first composition and again on each status change.
    LaunchedEffect(tradeInState) {
        onTradeInStatus(tradeInState)
    }
    val tradeInStates = state.value

    // An error takes precedence over isLoading: the error block is shown even when loading is also
    // set.
    if (tradeInStates.error != null) {
        Column(
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp)
        ) {
            // The error header attaches the same focusRequester as the shimmer and device views,
            // so there is a focus target whichever state is on screen.
            TWText(
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .padding(horizontal = LocalTWValues.current.paddings.horizontal)
                    .weight(1f)
                    .semantics {

                    }
                    .focusable(),
                text = tradeInStates.title,
                style = getButtonTextStyle()
            )
            TWText(
                text = tradeInStates.error.toString(),
                style = getSmallAltTextStyle()
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.vertical))
            // Retry calls initWidgetState directly, with no refresh callback to the caller.
            TMOTertiaryButtonWithChevron(
                modifier = Modifier.fillMaxWidth(),
                text = tradeInStates.actionText,
                onClick = viewModel::initWidgetState
            )
        }
    } else {
        // The shimmer receives the same title and focus requester as the loaded view.
        if (tradeInStates.isLoading) {
            CommerceTradeInWidgetShimmer(
                label = tradeInStates.title,
                focusRequester = focusRequester
            )
        } else {
            // Labels come from state fields: status becomes the device header, description the
            // primary button, actionText the chevron button and actionTextShort the edit link. The
            // primary click notifies the view model before the caller. The edit click reports
            // DEFAULT to the caller before the caller's own handler, without changing the view
            // model's state.
            TradeInDeviceView(
                modifier = modifier,
                headerLabel = tradeInStates.title,
                tradeInDeviceHeaderLabel = tradeInStates.status,
                deviceInfo = tradeInStates.deviceName,
                lineInfo = tradeInStates.deviceModel,
                imageUrl = tradeInStates.deviceImageUrl,
                deviceConditionText = deviceConditionText,
                oneTimeCreditText = oneTimeCreditText,
                amount = tradeInStates.eipAmount,
                primaryButtonLabel = tradeInStates.description,
                secondaryButtonLabel = tradeInStates.actionText,
                editButtonLabel = tradeInStates.actionTextShort,
                tradeInStatus = tradeInStates.tradeInStatus,
                onPrimaryButtonClick = {
                    viewModel.onPrimaryButtonClicked(screenName)
                    onPrimaryButtonClick()
                },
                onSecondaryButtonClick = viewModel::showSkipConfirmation,
                onEditButtonClick = {
                    onTradeInStatus(TradeInStatus.DEFAULT)
                    onEditButtonClick()
                },
                requester = focusRequester
            )
            // The dialog is composed only while the view model keeps the flag set.
            if (tradeInStates.isShowingSkipConfirmation) {
                // Keyed on Unit inside this branch, the effect runs when the dialog enters
                // composition, so the modal is tracked once each time it appears.
                LaunchedEffect(Unit) {
                    viewModel.tradeInAnalyticManager.upgradeBaseAnalyticsManager.trackModal(
                        "Replace the Device Currently",
                        "Remove Trade-In Confirmation Popup",
                        "Skip Trade In",
                        screenName,
                        screenName = screenName
                    )
                }
                // The callbacks are positional: the first and third both dismiss, the second skips
                // the trade-in and the fourth does nothing.
                RemoveTradeInDialog(
                    { viewModel.dismissRemoveTradeInDialog() },
                    { viewModel.skipTradeInDevice() },
                    { viewModel.dismissRemoveTradeInDialog() },
                    {}
                )
            }
            // The callbacks are, in order: dismiss in the view model, the caller's more-details
            // handler, and the incomplete-info popup for this screenName.
            if (tradeInStates.showTradeInMoreDetails) {
                DeviceDetailsDialog(
                    { viewModel.dismissTradeInInMoreDetails() },
                    onPrimaryButtonClickMoreDetails,
                    { viewModel.tradeInIncompleteInfoPopUp(screenName) }
                )
            }

        }
    }
}

/**
 * Returns true only when accessibility is enabled and at least one enabled service provides spoken
 * feedback; enabled services with other feedback types alone give false. It is called both during
 * composition and at click time.
 */
fun isScreenReaderEnabled(context: Context): Boolean {
    val accessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    // When accessibility is disabled overall, the result is false without querying the list of
    // services.
    return if (accessibilityManager.isEnabled) {
        val services = accessibilityManager.getEnabledAccessibilityServiceList(
            AccessibilityServiceInfo.FEEDBACK_SPOKEN
        )
        services.isNotEmpty()
    } else {
        false
    }
}
