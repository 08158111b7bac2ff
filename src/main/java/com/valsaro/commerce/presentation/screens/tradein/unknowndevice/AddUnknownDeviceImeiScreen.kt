/*
 * Builds the trade-in step where a shopper types a device IMEI, or sees an ineligible-device
 * message instead. AddUnknownDeviceImeiRoute collects the view model's UI state and wraps it in
 * ErrorHandler and CommerceSurface. It then wires view model methods and analytics logging into
 * the stateless AddTradeInDeviceScreen. That screen picks between the IMEI form and
 * TradeInIneligible from the state's eligible flag. Typed text flows up through onImeiNumberChange
 * and validation through onValidateImeiNumber. The only state held locally is whether the
 * find-your-IMEI bottom sheet is open.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

import android.view.KeyEvent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.valsaro.commerce.presentation.components.CommerceSurface
import com.valsaro.commerce.presentation.components.ValidatedTextField
import com.valsaro.commerce.presentation.components.reusable.LoadingSpinner
import com.valsaro.commerce.presentation.components.reusable.MarkdownText
import com.valsaro.commerce.presentation.components.reusable.toAnnotatedString
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.pickAStore.bottomSheetHorizontalPadding
import com.valsaro.commerce.presentation.screens.tradein.unknowndevice.bottomsheet.FindInSettingsBottomSheet
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.link.TMOLink
import com.valsaro.core.errorhandling.presentation.ui.ErrorHandler
import io.quarara.redacted

/**
 * Stateless body of the screen: it reads everything from uiState and reports every user action
 * through its callbacks, so it can run with no-op lambdas. While addTradeInDeviceContent is null,
 * only the bottom sheet and the spinner can be drawn.
 */
@Composable
fun AddTradeInDeviceScreen(
    uiState: AddUnknownDeviceImeiUiState,
    onImeiNumberChange: (String) -> Unit,
    onValidateImeiNumber: () -> Unit,
    onSwitchToDetails: () -> Unit,
    onContinueClick: () -> Unit,
    onErrorPrimaryButtonClick: () -> Unit,
    onErrorSecondaryButtonClick: () -> Unit,
    optionalErrorBanner: @Composable (() -> Unit)?,
    modifier: Modifier = Modifier,
    logEventForClicksOnEnterDeviceDetails: () -> Unit,
    logEventForClicksOnFindOnPhoneSetting: () -> Unit,
) {
    // Plain remember, not rememberSaveable, so the flag goes back to false and the sheet closes
    // whenever this composition is recreated, for example after a configuration change.
    var isFindYourIMEIBottomSheetOpen by remember { mutableStateOf(false) }

    if (isFindYourIMEIBottomSheetOpen) {
        // Only composed while the flag is true; dismissing sets it to false, which drops the sheet
        // from composition on the next recomposition.
        FindInSettingsBottomSheet(
            isSheetOpen = isFindYourIMEIBottomSheetOpen,
            onDismissRequest = { isFindYourIMEIBottomSheetOpen = false }
        )
    }

    // The spinner is drawn alongside the content below, not instead of it, so both appear when
    // loading is true and content is already set.
    if (uiState.isLoading) {
        LoadingSpinner()
    }

    // All visible text comes from this content object; without it the whole column is skipped.
    uiState.addTradeInDeviceContent?.let { addDeviceScreenContent ->
        Column(
            modifier = modifier
                .verticalScroll(rememberScrollState())
                .padding(start = 24.dp, end = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TWBackTitleAppBar(
                title = addDeviceScreenContent.addDevice,
                isHeading = true,
            )

            // The banner slot comes from ErrorHandler in the route; when it is null nothing is
            // drawn here and the spacer follows the app bar directly.
            optionalErrorBanner?.invoke()
            Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.xxLarge))

            // eligible is a nullable flag. Null (not yet decided) and true both show the IMEI
            // form; only false switches to the ineligible view. For example, eligible = null gives
            // the form and eligible = false gives TradeInIneligible.
            if (uiState.eligible != null && uiState.eligible != true) {
                TradeInIneligible(
                    primaryButtonLabel = addDeviceScreenContent.deviceInEligiblePrimaryButtonLabel,
                    secondaryButtonLabel = addDeviceScreenContent.deviceInEligibleSecondaryButtonLabel,
                    message = addDeviceScreenContent.deviceInEligibleMessage,
                    onPrimaryClick = onErrorPrimaryButtonClick,
                    onSecondaryClick = onErrorSecondaryButtonClick
                )
            } else {
                // IMEI entry form: heading, link to switch to manual device details, IMEI field,
                // help text and the Continue button, in that order top to bottom.
                Column(
                    modifier = Modifier.padding(horizontal = bottomSheetHorizontalPadding),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = addDeviceScreenContent.addYourDeviceDetails,
                        style = TMOTheme.typeScheme.headline,
                        color = LocalTWTheme.current.currentColours().text.primary,
                        modifier = Modifier.semantics {
                            // Marks the title as a heading so screen readers can jump straight to
                            // it.
                            heading()
                        },
                    )
                    Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.xxSmall))
                    // A tap runs onSwitchToDetails and then the analytics callback. The key
                    // handler below runs only onSwitchToDetails, so activation from the keyboard
                    // is not logged.
                    Row(
                        modifier = Modifier
                            .clickable {
                                onSwitchToDetails()
                                logEventForClicksOnEnterDeviceDetails()
                            }
                            // Space or Enter activate the link on key release
                            .onKeyEvent { event ->
                                if (event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_SPACE ||
                                    event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_ENTER
                                ) {
                                    // Both the key-down and the key-up of Space or Enter return
                                    // true, which marks them consumed. Only the release triggers
                                    // the action, giving one call per key press.
                                    if (event.type == KeyEventType.KeyUp) {
                                        onSwitchToDetails()
                                    }
                                    true
                                } else {
                                    // Any other key returns false, leaving it to focus movement
                                    // and other key handling.
                                    false
                                }
                            }
                            .semantics(mergeDescendants = true) {
                                // mergeDescendants lets screen readers announce the row and its
                                // link text as a single button.
                                role = Role.Button
                            },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.xxxSmall, Alignment.Start)
                    ) {
                        Text(
                            text = addDeviceScreenContent.enterDeviceDetailsLinkLabel,
                            style = TMOTheme.typeScheme.link,
                            color = TMOTheme.colors.text.link,
                            textDecoration = TextDecoration.Underline,
                            modifier = Modifier.padding(top = TMOTheme.spacingScheme.xxSmall)
                        )
                    }

                    Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.large))

                    // The field is marked redacted for the quarara SDK, bound to the current
                    // lifecycle owner, so the IMEI is hidden from co-browse sessions.
                    ValidatedTextField(
                        label = addDeviceScreenContent.imeiTextFieldPlaceholder,
                        value = uiState.imeiNumber.value,
                        onValueChange = onImeiNumberChange,
                        validateField = onValidateImeiNumber,
                        modifier = Modifier
                            .fillMaxWidth()
                            .redacted(LocalLifecycleOwner.current),
                        errorMessage = uiState.imeiNumber.errorState?.message.orEmpty(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                    )

                    Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.small))

                    MarkdownText(
                        text = addDeviceScreenContent.howToFindYourImeiDescription,
                        modifier = Modifier.semantics {
                            // Screen readers get the plain text of the annotated string built from
                            // the same markdown, not the raw markdown source.
                            contentDescription =
                                toAnnotatedString(addDeviceScreenContent.howToFindYourImeiDescription, null).text
                        },
                        style = TMOTheme.typeScheme.body,
                        textColor = LocalTWTheme.current.currentColours().text.primary,
                        linkColor = LocalTWTheme.current.currentColours().text.primary,
                        onLinkClicked = { tagValue ->
                            // The "NATIVE" tag opens the in-app guide instead of a web link
                            if (tagValue == "NATIVE") {
                                // Setting the flag makes the check at the top compose
                                // FindInSettingsBottomSheet on the next recomposition. The
                                // analytics call after this if runs for every link tag, NATIVE or
                                // not.
                                isFindYourIMEIBottomSheetOpen = true
                            }
                            logEventForClicksOnFindOnPhoneSetting()
                        }
                    )

                    Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.xxxLarge))

                    // Continue stays disabled until the state marks the IMEI valid, so
                    // onContinueClick can only fire for a number that passed validation.
                    TMOPrimaryButton(
                        text = addDeviceScreenContent.continueText,
                        modifier = Modifier.fillMaxWidth(),
                        onClick = onContinueClick,
                        enabled = uiState.isImeiValid
                    )
                    // Bottom spacer keeps the button clear of the end of the scrollable column.
                    Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.medium))
                }
            }

        }
    }

}

/**
 * Navigation entry point: it takes the view model from Hilt unless one is passed in, and turns its
 * methods into the screen's callbacks. The three navigation lambdas come from the caller and are
 * only invoked through the view model or the link.
 */
@Composable
fun AddUnknownDeviceImeiRoute(
    onSwitchToDetails: () -> Unit,
    onContinueClick: () -> Unit,
    onSkipTradeInClick: () -> Unit,
    modifier: Modifier = Modifier,
    tradeInDeviceViewModel: AddUnknownDeviceImeiViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED and
    // recomposes on each new state.
    val uiState by tradeInDeviceViewModel.uiState.collectAsStateWithLifecycle()

    // remember has no keys, so this lambda is built once and keeps the view model and
    // onContinueClick from the first composition. tradeInDeviceName is still read at click time
    // because it is inside the lambda.
    val onContinueClickAction = remember {
        {
            // Moving on is left to the view model, which is handed onContinueClick. The Continue
            // click event is logged right after, on every press.
            tradeInDeviceViewModel.validateDeviceAndContinue(onContinueClick)
            tradeInDeviceViewModel.tradeInAnalyticManager.upgradeBaseAnalyticsManager.trackButtonClick(
                label = "Continue",
                eventAction = "Continue Adding Trade In Details",
                screenNameAdobe = "Trade-In : Enter IMEI Number",
                modalName = "Trade-In : Enter IMEI Number",
                screenName = "Trade-In : Enter IMEI Number",
                extraAttributes = mapOf(
                    "tool_name" to "Device Trade-In",
                    "trade_in_device_name" to tradeInDeviceViewModel.tradeInDeviceName
                )
            )
        }
    }

    val onSkipTradeInClickAction = remember {
        {
            // Same keyless remember as above. onSkipTradeInClick is passed into removeTradeIn
            // rather than called here.
            tradeInDeviceViewModel.removeTradeIn(onSkipTradeInClick)
        }
    }

    // ErrorHandler receives the current error, the snackbar delegate and resetError, and hands its
    // optional banner to the content lambda, which passes it to the screen.
    ErrorHandler(
        uiState.error,
        tradeInDeviceViewModel.snackBarDelegate,
        tradeInDeviceViewModel::resetError
    ) { optionalErrorBanner ->
        CommerceSurface {
            // Because of this outer check, neither the screen nor its loading spinner is drawn
            // until content exists.
            if (uiState.addTradeInDeviceContent != null) {
                // The two logging lambdas below are built anew on each recomposition. They send
                // the same screen and modal names and differ only in label and event action.
                AddTradeInDeviceScreen(
                    uiState = uiState,
                    onImeiNumberChange = tradeInDeviceViewModel::updateImeiNumber,
                    onValidateImeiNumber = tradeInDeviceViewModel::validateImeiNumber,
                    onSwitchToDetails = onSwitchToDetails,
                    onContinueClick = onContinueClickAction,
                    onErrorPrimaryButtonClick = tradeInDeviceViewModel::enterDifferentDevice,
                    onErrorSecondaryButtonClick = onSkipTradeInClickAction,
                    optionalErrorBanner = optionalErrorBanner,
                    modifier = modifier,
                    logEventForClicksOnEnterDeviceDetails = {
                        tradeInDeviceViewModel.tradeInAnalyticManager.upgradeBaseAnalyticsManager.trackButtonClick(
                            label = "Enter Device Details Instead",
                            eventAction = "Enter Device Details Instead",
                            screenNameAdobe = "Trade-In : Enter IMEI Number",
                            modalName = "Trade-In : Enter IMEI Number",
                            screenName = "Trade-In : Enter IMEI Number",
                            extraAttributes = mapOf(
                                "tool_name" to "Device Trade-In",
                                "trade_in_device_name" to tradeInDeviceViewModel.tradeInDeviceName
                            )
                        )
                    },
                    logEventForClicksOnFindOnPhoneSetting = {
                        tradeInDeviceViewModel.tradeInAnalyticManager.upgradeBaseAnalyticsManager.trackButtonClick(
                            label = "Find it on Phone Settings",
                            eventAction = "Find IMEI On Phone Settings",
                            screenNameAdobe = "Trade-In : Enter IMEI Number",
                            modalName = "Trade-In : Enter IMEI Number",
                            screenName = "Trade-In : Enter IMEI Number",
                            extraAttributes = mapOf(
                                "tool_name" to "Device Trade-In",
                                "trade_in_device_name" to tradeInDeviceViewModel.tradeInDeviceName
                            )
                        )
                    }
                )
            }
        }
    }
}

/**
 * Ineligible view: the message, a full-width primary button and a centred secondary link, each
 * passing its click straight to the given callback.
 */
@Composable
fun TradeInIneligible(
    message: String,
    primaryButtonLabel: String,
    secondaryButtonLabel: String,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = bottomSheetHorizontalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = message
        )

        Spacer(Modifier.height(TMOTheme.spacingScheme.medium))

        TMOPrimaryButton(
            text = primaryButtonLabel,
            modifier = Modifier.fillMaxWidth(),
            onClick = onPrimaryClick
        )

        Spacer(Modifier.height(TMOTheme.spacingScheme.small))

        // align centres the link even though the column itself is start-aligned.
        TMOLink(
            label = secondaryButtonLabel,
            onClick = onSecondaryClick,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
    }
}

/**
 * Preview built from a default-constructed AddUnknownDeviceImeiUiState and no-op callbacks. What
 * it draws depends on that state's defaults, since nothing beyond the spinner shows while content
 * is null.
 */
@Composable
@Preview
private fun AddTradeInDeviceScreenPreview() {
    // Supplies the TMOTheme values that the screen reads for type, colours and spacing.
    TMOThemeMagenta {
        AddTradeInDeviceScreen(
            uiState = AddUnknownDeviceImeiUiState(),
            onImeiNumberChange = {},
            onValidateImeiNumber = {},
            onSwitchToDetails = {},
            onContinueClick = {},
            onErrorPrimaryButtonClick = {},
            onErrorSecondaryButtonClick = {},
            optionalErrorBanner = null,
            logEventForClicksOnEnterDeviceDetails = {},
            logEventForClicksOnFindOnPhoneSetting = {}
        )
    }
}
