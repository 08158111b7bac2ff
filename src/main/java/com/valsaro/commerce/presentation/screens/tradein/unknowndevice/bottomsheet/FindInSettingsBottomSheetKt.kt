/*
 * Shows a modal bottom sheet with the steps for finding the IMEI in device settings, with one list
 * for iPhone and one for Android. FindInSettingsBottomSheet reads its UI state from the view model
 * and logs an analytics event each time the sheet opens. It then hands that state to
 * BottomSheetContent. BottomSheetContent only draws: it shows a title with a close button, then
 * each step section the state contains, and skips any section that is null.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.valsaro.commerce.presentation.components.reusable.toAnnotatedString
import com.valsaro.core.designsystem.theme.TMOTheme

import unnamed.TWTextView

/**
 * Bottom sheet which shows the steps to find the IMEI number in the device settings.
 *
 * @param isSheetOpen, to open sheet based on user interaction
 * @param onDismissRequest, when the sheet is dismissed or user clicks on close button
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FindInSettingsBottomSheet(
    isSheetOpen: Boolean,
    tradeInDeviceName: String? = "",
    viewModel: FindInSettingBottomSheetViewModel = hiltViewModel(),
    onDismissRequest: () -> Unit,
) {
    // The state is collected with lifecycle awareness, so the sheet redraws whenever the view
    // model emits new section data, even while it is open.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Runs each time isSheetOpen becomes true, and not while the sheet is closed. It does not
    // fire again on recomposition while the sheet stays open. A null device name is sent as an
    // empty string.
    LaunchedEffect(isSheetOpen) {
        // Because the effect is keyed on isSheetOpen, it also runs when the flag turns false; this
        // return keeps a closing sheet from logging a second event.
        if (!isSheetOpen) return@LaunchedEffect
        // The event goes through the analytics manager that the view model exposes, so the screen
        // needs no analytics dependency of its own.
        viewModel.tradeInAnalyticsManager.upgradeBaseAnalyticsManager.trackEvent(
            label = "Find IMEI",
            eventAction = "Find IMEI Steps Details",
            screenNameAdobe = "Trade-In : How To Find Your IMEI",
            screenName = "Trade-In : Enter IMEI Number",
            extraAttributes = mapOf(
                "modal_name" to "Trade-In : How To Find Your IMEI",
                "tool_name" to "Device Trade-In",
                "trade_in_device_name" to (tradeInDeviceName ?: "")
            )
        )
    }

    // The sheet exists only while this flag is true. When the user dismisses it, the sheet stays
    // in composition until the caller sets isSheetOpen to false. Its sheet state is remembered
    // inside this branch, so each opening starts with a new state.
    if (isSheetOpen) {
        // Because dragHandle is null, the sheet shows no handle bar. The close button in the title
        // row is the visible way to dismiss it.
        ModalBottomSheet(
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false),
            modifier = Modifier
                .padding(top = TMOTheme.spacingScheme.large),
            onDismissRequest = {
                onDismissRequest()
            },
            dragHandle = null
        ) {
            // The same dismiss callback goes to the content, so the close button and a swipe or
            // scrim tap are handled the same way.
            BottomSheetContent(
                uiState,
                onDismissRequest
            )
        }
    }
}

/**
 * Takes no view model, so it can be previewed or tested with a hand-built
 * FindInSettingBottomSheetUiState.
 */
@Composable
fun BottomSheetContent(
    uiState: FindInSettingBottomSheetUiState,
    onDismissRequest: () -> Unit,
) {
    // The column scrolls, so long step lists still fit on short screens. navigationBarsPadding
    // keeps the last step clear of the system navigation bar.
    Column(
        modifier = Modifier
            .padding(horizontal = TMOTheme.spacingScheme.extraLarge)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = TMOTheme.spacingScheme.medium,
                    bottom = TMOTheme.spacingScheme.medium
                )
        ) {
            val findImeiNumberModel =
                uiState.findYourImeiNumberSection?.findIMEITitleLabel
            // With no title label, only the close button is drawn in this row.
            if (findImeiNumberModel != null) {
                Text(
                    modifier = Modifier
                        .semantics(mergeDescendants = false) { heading() }
                        .align(alignment = Alignment.Center),
                    text = findImeiNumberModel,
                    style = TMOTheme.typeScheme.title,
                    color = LocalTWTheme.current.currentColours.text.primary
                )
            }
            // Tests locate the button by the termsAndConditionsCloseButton tag, so changing the
            // tag breaks those lookups.
            IconButton(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .testTag("termsAndConditionsCloseButton"),
                content = { Icon(Icons.Default.Close, contentDescription = null) },
                onClick = onDismissRequest
            )
        }

        // IPHONE Section
        val iPhoneStepsList =
            uiState.findYourImeiNumberSection?.iphoneSetting
        // The iPhone block is drawn only when both findYourImeiNumberSection and iphoneSetting are
        // non-null.
        if (iPhoneStepsList != null) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This heading is bold, but the Android heading is not, so the two section styles
                // differ.
                Text(
                    modifier = Modifier
                        .semantics(mergeDescendants = false) { heading() },
                    text = iPhoneStepsList.title,
                    style = TMOTheme.typeScheme.subtitle,
                    fontWeight = FontWeight.Bold,
                )
                // The index starts at zero, so each step's spoken position is index plus one.
                iPhoneStepsList.settingsList.forEachIndexed { index, text ->
                    TWTextView(
                        textModel = text,
                        textStyle = TMOTheme.typeScheme.body,
                        textColor = LocalTWTheme.current.currentColours.text.primary,
                        type = "MARKDOWN",
                        modifier = Modifier
                            .semantics(mergeDescendants = false) {
                                // For the first of three steps, the label reads "1 out of 3  "
                                // followed by the step text. The label goes through
                                // toAnnotatedString, and only its plain text is kept.
                                contentDescription =
                                    toAnnotatedString("${index.plus(1)} out of ${iPhoneStepsList.settingsList.size}  $text", null).text
                            }
                            .padding(
                                start = TMOTheme.spacingScheme.small,
                                end = TMOTheme.spacingScheme.extraSmall
                            ),
                    )
                }
            }
        }

        // This section does not depend on the iPhone one, so the sheet can show both, either one,
        // or neither.
        val androidStepList =
            uiState.findYourImeiNumberSection?.androidSetting
        if (androidStepList != null) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The extra top padding separates this heading from the iPhone steps above it. It
                // is added even when the iPhone section is absent.
                Text(
                    modifier = Modifier
                        .padding(top = TMOTheme.spacingScheme.extraLarge)
                        .semantics(mergeDescendants = false) { heading() },
                    text = androidStepList.title,
                    style = TMOTheme.typeScheme.subtitle
                )
                androidStepList.settingsList.forEachIndexed { index, text ->
                    TWTextView(
                        textModel = text,
                        textStyle = TMOTheme.typeScheme.body,
                        textColor = LocalTWTheme.current.currentColours.text.primary,
                        type = "MARKDOWN",
                        modifier = Modifier
                            .semantics(mergeDescendants = false) {
                                // Builds the spoken label the same way as the iPhone steps,
                                // counting against the Android list size.
                                contentDescription =
                                    toAnnotatedString("${index.plus(1)} out of ${androidStepList.settingsList.size}  $text", null).text
                            }
                            .padding(
                                start = TMOTheme.spacingScheme.small,
                                end = TMOTheme.spacingScheme.extraSmall
                            ),
                    )
                }
            }
            // The bottom spacer sits inside the Android branch, so it appears only when the
            // Android section is shown.
            Spacer(
                modifier = Modifier
                    .height(TMOTheme.spacingScheme.xxxLarge)
            )
        }
    }
}
