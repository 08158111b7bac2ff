/*
 * Renders the IMEI check step of a device-compatibility flow in Jetpack Compose, from a
 * Hilt-provided view model down to the input fields. State flows in through IMEIValidationState
 * and every user action flows out as an IMEIValidationEvent passed to onEvent, so these
 * composables hold no business state of their own. The only local state is a remembered flag per
 * view that shows an informational bottom sheet when a markdown link is tapped. The screen shows
 * two state-driven SIM dialogs and a common header, then picks a body by activation path;
 * DeviceWithMeView nests the IMEI view and, when enabled, the make and model view.
 */
package com.valsaro.feature.commerce.ui.imei

import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.checkboxes.TWCheckBox
import com.meldalio.tworld.reusables.dialog.TWDialog
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.inputs.TWTmoTextField
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.dialog.TMODialogAction
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.extensions.onFocusLoss
import com.valsaro.feature.commerce.reusables.MarkdownText
import com.valsaro.feature.commerce.reusables.TWCustomisedDropdown
import com.valsaro.feature.commerce.ui.byod.ByodActivatingOption
import com.valsaro.feature.commerce.ui.imei.bottomsheets.findInSettingsBottomSheet
import com.valsaro.feature.commerce.ui.imei.bottomsheets.UnlockStatusBottomSheet

/**
 * Entry point that takes the view model from Hilt unless one is passed in. The top bar and body
 * helpers return composable lambdas, which the trailing () invokes at once inside the scaffold
 * slots.
 */
@Composable
internal fun ImeiValidationRoute(
    activationPath: ByodActivatingOption,
    viewModel: IMEIValidationViewModel = hiltViewModel(),
) {

    // validatePSimEligibility is called from inside the content lambda, so it runs each time that
    // content composes, before the body is emitted.
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { ImeiValidationRouteTopBarContent(viewModel)() },
        containerColor = LocalTWTheme.current.colours.background.primary,
        content = {
            viewModel.validatePSimEligibility()
            ImeiValidationRouteBodyContent(viewModel, activationPath)()
        },
    )
}

/**
 * Stateless screen body; it reads only uiState and reports through onEvent. onValidateIMEINumber
 * is passed down to the IMEI field and not called here.
 */
@Composable
internal fun ImeiValidationScreen(
    onEvent: (IMEIValidationEvent) -> Unit,
    uiState: IMEIValidationState,
    languageService: LanguageService,
    onValidateIMEINumber: () -> Unit,
    activationPath: ByodActivatingOption,
) {
    // The eSIM dialog offers only a positive action. Its onDismissRequest does nothing, so it
    // stays visible until the view model clears isESimEligibleDialog after OnESimAlertDialogClick.
    if (uiState.isESimEligibleDialog) {
        TWDialog(
            title = languageService.getFormattedString(R.string.esim_not_supported),
            text = languageService.getFormattedString(R.string.esim_not_available),
            modifier = Modifier,
            positiveButton = TMODialogAction(
                languageService.getFormattedString(R.string.continue_with_psim),
                {
                    onEvent(
                        IMEIValidationEvent.OnESimAlertDialogClick
                    )
                },
                null,
            ),
            onDismissRequest = {},
        )
    }

    // The pSIM dialog offers two choices, each sending its own event. As with the eSIM dialog,
    // dismiss requests are ignored and the flag in state controls visibility.
    if (uiState.isPSimEligibleDialog) {
        TWDialog(
            title = languageService.getFormattedString(R.string.psim_not_supported),
            text = languageService.getFormattedString(R.string.psim_not_available),
            modifier = Modifier,
            negativeButton = TMODialogAction(
                languageService.getFormattedString(R.string.continue_with_esim),
                {
                    onEvent(IMEIValidationEvent.OnPSimCheckAnotherDevClick)
                },
                null,
            ),
            positiveButton = TMODialogAction(
                languageService.getFormattedString(R.string.continue_button),
                {
                    onEvent(
                        IMEIValidationEvent.OnPSimContinueWithSimCardClick
                    )
                },
                null,
            ),
            onDismissRequest = {},
        )
    }

    IMEIScreenTopCommonView(languageService = languageService)

    // The header is always shown; this branch adds the body for the chosen path.
    when (activationPath) {
        // PURCHASE_DEVICE, like the else branch, adds nothing below the header.
        ByodActivatingOption.PURCHASE_DEVICE -> {
        }

        ByodActivatingOption.SAME_DEVICE -> {
            // Device IMEI Compatibility By IMEI View
            DeviceCompatibilityByImeiView(
                uiState = uiState,
                languageService = languageService,
                onEvent = onEvent,
                onValidateIMEINumber = onValidateIMEINumber,
            )
        }

        ByodActivatingOption.DEVICE_WITH_ME -> {
            // Device With Me View
            DeviceWithMeView(
                uiState = uiState,
                languageService = languageService,
                onEvent = onEvent,
                onValidateIMEINumber = onValidateIMEINumber,
            )
        }

        ByodActivatingOption.DEVICE_NOT_WITH_ME -> {
            // Device Not With Me View
            DeviceNotWithMeView(
                uiState = uiState,
                languageService = languageService,
                onEvent = onEvent,
            )
        }

        else -> {

        }
    }
}

/**
 * Header shared by every activation path. The title text doubles as its own content description,
 * and the "headerText" tag lets UI tests find it.
 */
@Composable
internal fun IMEIScreenTopCommonView(
    languageService: LanguageService,
) {
    TWText(
        text = languageService.getFormattedString(R.string.imei_check),
        modifier = Modifier
            .semantics { contentDescription = languageService.getFormattedString(R.string.imei_check) }
            .padding(top = TWValues.literals.headerTopPadding)
            .testTag("headerText"),
        style = getBodyTextStyle(),
        color = LocalTWTheme.current.colours.text.primary,
    )
    Spacer(modifier = Modifier.size(TWValues.literals.headerSpacing))
    TWText(
        text = languageService.getFormattedString(R.string.byod_powered_by_t_world),
        modifier = Modifier
            .padding(bottom = TMOTheme.spacingScheme.large),
        style = getSmallAltTextStyle(),
        color = LocalTWTheme.current.colours.text.primary,
    )
}

/**
 * IMEI entry view. The field is editable until both a make and a model are chosen, and a markdown
 * hint opens either a browser tab or a settings bottom sheet.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun DeviceCompatibilityByImeiView(
    onEvent: (IMEIValidationEvent) -> Unit,
    uiState: IMEIValidationState,
    languageService: LanguageService,
    onValidateIMEINumber: () -> Unit,
) {
    // remember keeps the flag across recompositions; it resets to false when this view leaves
    // composition.
    var selectedUnlockInfoView by remember { mutableStateOf(false) }
    if (selectedUnlockInfoView) {
        val dismissBottomSheet = { selectedUnlockInfoView = false }
        // Shown before the rest of the view while the flag is set; the dismiss lambda clears the
        // flag, which removes the sheet on the next composition.
        findInSettingsBottomSheet(onDismissRequest = dismissBottomSheet, false)
    }

    val context = LocalContext.current
    TWText(
        text = languageService.getFormattedString(R.string.select_existing_device),
        modifier = Modifier.padding(bottom = TMOTheme.spacingScheme.large),
        style = getLabelTextStyle(),
        color = LocalTWTheme.current.colours.text.primary,
    )
    val focusManager = LocalFocusManager.current
    // Leaving the field triggers onValidateIMEINumber through onFocusLoss. The field is enabled
    // unless both selectedMake and selectedModel are non-empty: make "A" with model null leaves it
    // editable, while make "A" with model "B" disables it. Pressing Done clears focus first, then
    // sends IMEIErrorEvent.
    TWTmoTextField(
        modifier = Modifier
            .fillMaxWidth(1f)
            .onFocusLoss(onValidateIMEINumber),
        text = uiState.imeiNumber.value,
        onChange = { it ->
            onEvent(
                IMEIValidationEvent.OnIMEINumberChange(
                    it,
                ),
            )
        },
        label = languageService.getFormattedString(R.string.imei_number),
        enabled = !(!uiState.selectedMake.isNullOrEmpty() && !uiState.selectedModel.isNullOrEmpty()),
        options = KeyboardOptions(
            imeAction = ImeAction.Done,
            keyboardType = KeyboardType.Number,
        ),
        actions = KeyboardActions(
            onDone = {
                focusManager.clearFocus()
                onEvent(IMEIValidationEvent.IMEIErrorEvent)
            },
        ),
        // The error is reported and shown only while the keyboard is closed and a make is selected
        errorMessage = if (!WindowInsets.isImeVisible && !uiState.selectedMake.isNullOrEmpty()) {
            // This branch sends IMEIErrorEvent during composition, so the event is sent again each
            // time the view recomposes while the keyboard is hidden and a make is selected. The
            // message shown is whatever errorMessage the current state holds.
            onEvent(IMEIValidationEvent.IMEIErrorEvent)
            uiState.errorMessage
        } else {
            // No error is shown while the keyboard is open or no make is selected.
            null
        },
    )
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(top = TMOTheme.spacingScheme.small),
    ) {
        // Two link handlers apply: app links open the URL in a Custom Tab using the composition's
        // Context, and other links set the flag that shows the settings bottom sheet.
        MarkdownText(
            text = languageService.getFormattedString(R.string.byod_select_make_in_settings),
            modifier = Modifier.semantics(mergeDescendants = false) {
                contentDescription = languageService.getFormattedString(R.string.byod_select_make_in_settings)
            },
            style = getLabelTextStyle(),
            onAppLinkClicked = { resourceLink ->
                val customTabIntent = CustomTabsIntent.Builder().build()
                customTabIntent.launchUrl(context, Uri.parse(resourceLink))
            },
            onLinkClicked = {
                selectedUnlockInfoView = true
            },
        )
    }
}

/**
 * Combines the IMEI entry view with an optional make and model section, all sharing one uiState
 * and onEvent.
 */
@Composable
internal fun DeviceWithMeView(
    onEvent: (IMEIValidationEvent) -> Unit,
    uiState: IMEIValidationState,
    languageService: LanguageService,
    onValidateIMEINumber: () -> Unit,
) {
    DeviceCompatibilityByImeiView(onEvent, uiState, languageService, onValidateIMEINumber)

    Spacer(modifier = Modifier.size(TWValues.paddings.sectionSpacing))

    // enableMakeAndModel gates the divider, prompt and make and model section. When it is false,
    // only the IMEI view and a spacer are shown.
    if (uiState.enableMakeAndModel) {
        TWDivider(
            modifier = Modifier.fillMaxWidth(1f),
        )
        Spacer(modifier = Modifier.size(TWValues.paddings.sectionSpacing))

        TWText(
            text = languageService.getFormattedString(R.string.select_your_device_make_model),
            modifier = Modifier.padding(bottom = TMOTheme.spacingScheme.large),
            style = getSmallAltTextStyle(),
            color = LocalTWTheme.current.colours.text.primary,
        )
        DeviceNotWithMeView(uiState = uiState, languageService = languageService, onEvent = onEvent)
    }
}

@Composable
internal fun DeviceNotWithMeView(
    onEvent: (IMEIValidationEvent) -> Unit,
    uiState: IMEIValidationState,
    languageService: LanguageService,
) {
    // Flag for the unlock-status sheet, remembered here and kept separate from the IMEI view's
    // flag, so each sheet opens independently.
    var selectedUnlockInfoView by remember { mutableStateOf(false) }

    TWText(
        text = languageService.getFormattedString(R.string.device_make_model_info_text),
        modifier = Modifier.padding(bottom = TMOTheme.spacingScheme.large),
        style = getLabelTextStyle(),
        color = LocalTWTheme.current.colours.text.primary,
    )
    Spacer(modifier = Modifier.size(TWValues.literals.dropdownSpacing))
    val deviceMakeHint = languageService.getFormattedString(R.string.device_make_lable)
    // A null make list is shown as an empty dropdown.
    val deviceMakeList = uiState.deviceMakeList ?: emptyList()
    // The make dropdown is disabled only when the list is non-empty and an IMEI has been typed:
    // list ["A"] with IMEI "123" disables it, and an empty IMEI enables it. selectedIndex is -1
    // when the list is null or selectedMake is not in it. Items must be Strings, because the
    // selection handler casts to String.
    TWCustomisedDropdown(
        modifier = Modifier.semantics {
            contentDescription = "Device Make Dropdown"
        },
        enabled = !(uiState.deviceMakeList?.isNotEmpty() == true && !uiState.imeiNumber.value.isNullOrEmpty()),
        label = deviceMakeHint,
        items = deviceMakeList,
        selectedIndex = uiState.deviceMakeList?.indexOf(uiState.selectedMake) ?: -1,
        onItemSelected = { _, item ->
            onEvent(
                IMEIValidationEvent.DeviceMakeSelected(
                    item as String,
                ),
            )
        },
    )

    val deviceModelHint = languageService.getFormattedString(R.string.device_model_lable)
    val deviceModelList = uiState.deviceModelList ?: emptyList()
    // The model dropdown is disabled only when no make is chosen and an IMEI is present: make null
    // with IMEI "123" disables it, and make null with an empty IMEI enables it. Its selectedIndex
    // follows the same -1 rule as the make dropdown.
    TWCustomisedDropdown(
        modifier = Modifier.semantics {
            contentDescription = "Device Model Dropdown"
        },
        enabled = !(uiState.selectedMake.isNullOrEmpty() && !uiState.imeiNumber.value.isNullOrEmpty()),
        selectedIndex = uiState.deviceModelList?.indexOf(uiState.selectedModel) ?: -1,
        label = deviceModelHint,
        items = deviceModelList,
        onItemSelected = { _, item ->
            onEvent(
                IMEIValidationEvent.DeviceModelSelected(
                    item as String
                )
            )
        },
    )

    // The checkbox is enabled while the make or the model is still missing. The handler ignores
    // the new checked value and sends a bare MakeAndModelCheckSelected, so the checked state shown
    // depends only on makeAndModelCheckSelected in state.
    TWCheckBox(
        label = languageService.getFormattedString(R.string.make_and_model_checkbox),
        modifier = Modifier.fillMaxWidth(1f),
        checked = uiState.makeAndModelCheckSelected,
        enabled = uiState.selectedMake.isNullOrEmpty() || uiState.selectedModel.isNullOrEmpty(),
        onCheckedChange = { it ->
            onEvent(IMEIValidationEvent.MakeAndModelCheckSelected())
        },
    )

    // Tapping a link in this text sets the flag, which opens the unlock-status bottom sheet below.
    MarkdownText(
        text = languageService.getFormattedString(R.string.device_unlock_info_text),
        modifier = Modifier
            .padding(start = TWValues.literals.linkStartPadding)
            .semantics {
                contentDescription = languageService.getFormattedString(R.string.device_unlock_info_text)
            },
        style = getSmallTextStyle(),
        textColor = LocalTWTheme.current.colours.text.primary,
        onLinkClicked = {
            selectedUnlockInfoView = true
        },
    )

    // The sheet is emitted after the other content, and its dismiss lambda resets the flag so the
    // sheet closes on the next composition.
    if (selectedUnlockInfoView) {
        val dismissBottomSheet = { selectedUnlockInfoView = false }
        UnlockStatusBottomSheet(onDismissRequest = dismissBottomSheet)
    }
}
