/*
 * Renders a step where the user types or scans an EID number; everything shown comes from the
 * DeviceDetailsViewModel state flow, and every user action goes back to it as a DeviceDetailsEvent
 * through onEvent. Each state emission recomposes the loading spinner, the two SIM alert dialogs,
 * the error row and the confirm button's enabled flag. Only two values live in the composable
 * itself: whether the find-in-settings bottom sheet is open, and the camera permission status read
 * during composition. The keyboard Done action and the confirm button share one submit path,
 * OnValidateEidDataClicked, and both clear focus first.
 */
package com.valsaro.feature.commerce.ui.deviceDetails

import android.content.pm.PackageManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.Literal
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dialog.TWDialog
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.inputs.TWTextField
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.surface.TWSurface
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.TWTextWithHorizontalImage
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getBoldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.AppUtils
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.dialog.TMODialogAction
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.extensions.onFocusLoss
import com.valsaro.feature.commerce.reusables.MarkdownText
import com.valsaro.feature.commerce.reusables.TWBackTitleAppBar
import com.valsaro.feature.commerce.reusables.TWProgressBarIndicator
import com.valsaro.feature.commerce.reusables.LoadingSpinner
import com.valsaro.feature.commerce.reusables.toAnnotatedString
import com.valsaro.feature.commerce.ui.imei.bottomsheets.findInSettingsBottomSheet

/**
 * The opt-in covers WindowInsets.isImeVisible, which is used further down to hide the error row
 * while the keyboard is showing.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DeviceDetailsScreen(
    viewModel: DeviceDetailsViewModel = hiltViewModel()
) {
    // The top bar is a fixed header outside the content lambda, so it does not scroll with the
    // form below it.
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The back action here only calls onLogEventBackClick.
                TWBackTitleAppBar(
                    title = LocalLanguageService.current.getFormattedString(R.string.DEVICE_DETAILS_TITLE),
                    isBackIconVisible = true,
                    action = {
                        viewModel.onLogEventBackClick()
                    }
                )

                // Progress is a constant rather than a value read from state, so the bar looks the
                // same whatever the user does on this screen.
                TWProgressBarIndicator(progress = 0.2F)
            }
        }
    ) {
        // The focus manager is captured once so that both the Done action and the confirm button
        // can drop focus before they send the validate event.
        val focusManager = LocalFocusManager.current
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
        // state changes made while the screen is stopped appear when it starts again.
        val state by viewModel.state.collectAsStateWithLifecycle()
        val languageService = LocalLanguageService.current
        // Held with remember rather than rememberSaveable, so the open bottom sheet does not
        // survive activity recreation and comes back closed.
        var isFindYourIMEIBottomSheetOpen by remember { mutableStateOf(false) }
        //Get context for dialing layout
        val context = LocalContext.current
        // The sheet stays composed while the flag is true, and its dismiss callback is the only
        // place here that sets the flag back to false; the markdown link below is the only place
        // that sets it to true.
        if (isFindYourIMEIBottomSheetOpen) {
            findInSettingsBottomSheet(onDismissRequest = {
                isFindYourIMEIBottomSheetOpen = false
            }, isEidScreen = true)
        }

        // Read on every recomposition of this scope rather than through a permission launcher, so
        // the value stays current if the user grants the permission elsewhere; the screen never
        // requests the permission itself and only passes the status on with the scan event.
        val isCameraPermissionGranted =
            ContextCompat.checkSelfPermission(
                LocalContext.current, android.Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED

        // The surface fills the screen under the top bar and adds the content padding only at the
        // top; side padding is applied on the inner scroll column instead.
        TWSurface(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = LocalTWTheme.current.colours.background.primary
                )
                .padding(top = LocalTWValues.current.paddings.content)
        ) {
            // The spinner is added alongside the form rather than replacing it, so the fields stay
            // composed and keep their values while loading.
            if (state.isLoading) {
                LoadingSpinner()
            }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = LocalTWTheme.current.colours.background.primary
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Whether the eSIM dialog shows is controlled only by the view model's flag; the
                // screen gives it just one button, so the dialog closes only if handling
                // OnESimAlertDialogClick clears that flag.
                if (state.eSIMAlertDialog) {
                    TWDialog(
                        modifier = Modifier,
                        title = languageService.getFormattedString(R.string.DEVICE_DETAILS_ALERT_TITLE),
                        text = languageService.getFormattedString(R.string.DEVICE_DETAILS_ALERT_MESSAGE),
                        positiveButton = TMODialogAction(
                            languageService.getFormattedString(R.string.DEVICE_DETAILS_ALERT_BUTTON),
                            {
                                viewModel.onEvent(event = DeviceDetailsEvent.OnESimAlertDialogClick)
                            },
                            null
                        )
                    ) {}
                }
                // This flag is checked separately from the eSIM one, so if both are true both
                // dialogs are composed at once.
                if (state.pSIMAlertDialog) {
                    TWDialog(
                        modifier = Modifier,
                        title = languageService.getFormattedString(R.string.DEVICE_DETAILS_PSIM_ALERT_TITLE),
                        text = languageService.getFormattedString(R.string.DEVICE_DETAILS_PSIM_ALERT_MESSAGE),
                        positiveButton = TMODialogAction(
                            languageService.getFormattedString(R.string.DEVICE_DETAILS_PSIM_CONTINUE_BTN),
                            {
                                viewModel.onEvent(event = DeviceDetailsEvent.OnPSimContinueWithSimCardClick)
                            },
                            null
                        ),
                        negativeButton = TMODialogAction(
                            languageService.getFormattedString(R.string.DEVICE_DETAILS_PSIM_CANCEL_BTN),
                            {
                                // This event is built as a new instance with parentheses, unlike
                                // the other events here, which are used without a call.
                                viewModel.onEvent(event = DeviceDetailsEvent.OnPSimCheckAnotherDevClick())
                            },
                            null
                        ),
                    ) {}
                }

                // A weight of 1 makes this column take all the height left between the top of the
                // screen and the divider and button, so the button stays pinned at the bottom
                // while only this part scrolls.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .weight(fill = true, weight = 1.0f)
                        .padding(
                            start = LocalTWValues.current.paddings.content,
                            end = LocalTWValues.current.paddings.content
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The spacing literals come from TWValues.Default, not LocalTWValues.current,
                    // so any override provided through the composition local changes the paddings
                    // but not these spacings.
                    val literals: Literal = TWValues.Default.literals
                    // From the top, the texts step through body, label, button and small styles to
                    // set up the heading order before the input field.
                    TWText(
                        modifier = Modifier
                            .padding(bottom = literals.textSpacing),
                        text = languageService.getFormattedString(key = 2132017620),
                        textStyle = getBodyTextStyle(),
                        color = LocalTWTheme.current.colours.text.primary,
                        textAlign = TextAlign.Start
                    )
                    TWText(
                        modifier = Modifier
                            .padding(top = literals.textSpacing, bottom = literals.sectionSpacing),
                        text = languageService.getFormattedString(key = R.string.DEVICE_DETAILS_DESCRIPTION_TITLE),
                        textStyle = getLabelTextStyle(),
                        color = LocalTWTheme.current.colours.text.primary,
                        textAlign = TextAlign.Start
                    )

                    TWText(
                        modifier = Modifier
                            .padding(top = literals.textSpacing, bottom = literals.titleSpacing),
                        text = languageService.getFormattedString(key = R.string.DEVICE_DETAILS_DIALOG_NO_DEVICE_SUPPORT_TITLE),
                        textStyle = getButtonTextStyle(),
                        color = LocalTWTheme.current.colours.text.primary,
                        textAlign = TextAlign.Start
                    )
                    TWText(
                        modifier = Modifier
                            .padding(bottom = literals.textSpacing),
                        text = languageService.getFormattedString(key = R.string.DEVICE_DETAILS_DIALOG_NO_DEVICE_SUPPORT_MESSAGE),
                        textStyle = getSmallTextStyle(),
                        color = LocalTWTheme.current.colours.text.primary,
                        textAlign = TextAlign.Start
                    )

                    // The field holds no text of its own: it shows state.eidNumber.value, and each
                    // keystroke goes back as OnEIDNumberChange, so a character appears only once
                    // the view model stores it. checkAndValidEidNumber is passed as a function
                    // reference to onFocusLoss.
                    TWTextField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .onFocusLoss(validateField = viewModel::checkAndValidEidNumber),
                        text = state.eidNumber.value,
                        label = languageService.getFormattedString(R.string.SETTINGS_EID_INPUT),
                        onChange = { eidNumber: String ->
                            viewModel.onEvent(DeviceDetailsEvent.OnEIDNumberChange(eidNumber))
                        },
                        options = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                        actions = KeyboardActions(
                            onDone = {
                                focusManager.clearFocus()
                                if (state.isConfirmButtonEnabled) {
                                    // Focus is cleared on every Done press, but the event is sent
                                    // only while isConfirmButtonEnabled is true, matching the
                                    // confirm button so the keyboard cannot submit while the
                                    // button is disabled.
                                    viewModel.onEvent(event = DeviceDetailsEvent.OnValidateEidDataClicked)
                                }
                            }
                        ),
                        trailingIcon = {
                            if (state.isEnableEidScanner) {
                                // The scan button exists only while isEnableEidScanner is true, and it
                                // sends the camera permission status read above.
                                IconButton(
                                    onClick = {
                                        viewModel.onEvent(event = DeviceDetailsEvent.OnQRScanClicked(isCameraPermissionGranted))
                                    }
                                ) {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_scan),
                                        contentDescription = null
                                    )
                                }
                            }
                        }
                    )

                    // Error message, hidden while the keyboard is open
                    if (state.errorMessage != null && !WindowInsets.isImeVisible) {
                        // Keyed on the message, so the event fires once for each distinct message
                        // shown. The outer condition also depends on the keyboard: if message X is
                        // showing and the keyboard opens, this effect leaves the composition, and
                        // when the keyboard closes it starts again and sends
                        // DeviceDetailErrorEvent a second time for the same X.
                        LaunchedEffect(state.errorMessage) {
                            viewModel.onEvent(DeviceDetailsEvent.DeviceDetailErrorEvent)
                        }
                        TWTextWithHorizontalImage(
                            space = literals.iconSpacing.value,
                            verticalAlignment = Alignment.CenterVertically,
                            leftImage = {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_information),
                                    contentDescription = null
                                )
                            }
                        ) {
                            // state is a delegated property, so the null check above does not
                            // smart-cast errorMessage; the elvis fallback only satisfies the type
                            // and is not reached while the row is shown.
                            TWText(
                                text = state.errorMessage ?: "",
                                textStyle = getSmallTextStyle(),
                                color = LocalTWTheme.current.colours.text.error
                            )
                        }
                    }

                    // The bold body style sets this heading apart from the smaller label-styled
                    // instructions that follow it.
                    TWText(
                        modifier = Modifier
                            .padding(top = literals.textSpacing),
                        text = languageService.getFormattedString(key = 2132017619),
                        textStyle = getBoldBodyTextStyle(),
                        color = LocalTWTheme.current.colours.text.primary,
                        textAlign = TextAlign.Start
                    )

                    // Eid number instructions
                    MarkdownText(
                        text = languageService.getFormattedString(R.string.SETTINGS_EID_DESCRIPTION_MESSAGE),
                        modifier = Modifier.semantics {
                            // The screen-reader description is built from the same resource string
                            // turned into an AnnotatedString, keeping only its .text, so it
                            // carries the characters without span styling. The primary link opens
                            // the find-in-settings sheet, and the secondary link passes the
                            // helpline string resource to AppUtils.dialNumber using the context
                            // captured above.
                            contentDescription = languageService.getFormattedString(R.string.SETTINGS_EID_DESCRIPTION_MESSAGE).let { toAnnotatedString(it, null, null) }.text
                        },
                        style = getLabelTextStyle(),
                        onLinkClicked = {
                            isFindYourIMEIBottomSheetOpen = true
                        },
                        onLinkClickedSecondary = {
                            AppUtils.dialNumber(
                                context,
                                languageService.getFormattedString(R.string.TMO_HELPLINE)
                            )
                        }
                    )
                }
                // The divider and button sit in the outer column, after the weighted scroll
                // column, so they stay visible however long the form grows.
                TWDivider(
                    modifier = Modifier.padding(bottom = TWValues.Default.literals.dividerSpacing)
                )
                // The click clears focus, then sends the same validate event as the Done action;
                // it does no enabled check of its own because enabled already comes from
                // isConfirmButtonEnabled.
                TWPrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = LocalTWValues.current.paddings.button,
                            end = LocalTWValues.current.paddings.button,
                            bottom = LocalTWValues.current.paddings.button
                        ),
                    enabled = state.isConfirmButtonEnabled,
                    text = languageService.getFormattedString(key = R.string.DEVICE_DETAILS_CONFIRM_BTN),
                    onClick = {
                        focusManager.clearFocus()
                        viewModel.onEvent(event = DeviceDetailsEvent.OnValidateEidDataClicked)
                    }
                )
            }
        }
    }
}
