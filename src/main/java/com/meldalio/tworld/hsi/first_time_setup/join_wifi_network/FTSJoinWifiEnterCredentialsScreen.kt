/*
 * Renders the first-time-setup step where the user types a Wi-Fi network name and password. The
 * outer composable wraps the content in the shared setup scaffold and turns system back presses
 * into an event. The content composable reads everything it shows (entered text, field errors,
 * whether Next is enabled) from the passed state and reports every keystroke and tap through
 * onEvent, so the caller owns and updates that state. The only local state is whether the help
 * bottom sheet is open. Two previews render a filled-in layout and an empty one with errors, using
 * literal strings instead of localized ones.
 */
package com.meldalio.tworld.hsi.first_time_setup.join_wifi_network

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.R
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.hsi.more.add_or_remove_gateway.gateway_connect_instructions.HSILocateWifiPasswordBottomSheet
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.inputs.TWPasswordField
import com.meldalio.tworld.reusables.inputs.TWTmoTextField
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Stateless entry point: state comes in and events go out through onEvent, with no logic beyond
 * wiring up back handling and the scaffold.
 */
@Composable
fun FTSJoinWifiEnterCredentialsScreen(
    state: FTSJoinWifiEnterCredentialsScreenState,
    onEvent: (FTSJoinWifiEnterCredentialsEvent) -> Unit
) {
    // Toolbar taps are only forwarded for analytics, with a flag telling the back button from the
    // support button.
    FTSBaseScreen(
        shouldShowSupportIcon = true,
        onAnalyticsEvent = { isForBack ->
            onEvent(FTSJoinWifiEnterCredentialsEvent.OnToolbarButtonAnalyticsEvent(isForBack))
        },
    ) {
        // The system back press is always consumed here and turned into OnBackClicked, so whether
        // the screen is left depends on how the caller handles that event.
        BackHandler(enabled = true) { onEvent(FTSJoinWifiEnterCredentialsEvent.OnBackClicked) }
        // The same state and onEvent are passed through unchanged, so content events reach the
        // caller directly.
        FTSJoinWifiEnterCredentialsScreenContent(
            state = state,
            onEvent = onEvent
        )
    }
}

/**
 * Each default label is looked up from the language service during composition; Kotlin does not
 * evaluate a default when the argument is given, so the previews' literal strings skip those
 * lookups.
 */
@Composable
fun FTSJoinWifiEnterCredentialsScreenContent(
    state: FTSJoinWifiEnterCredentialsScreenState,
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.f42_c1),
    subTitleText: String = LocalLanguageService.current.getFormattedString(R.string.f42_c2),
    ssidTextFieldLabel: String = LocalLanguageService.current.getFormattedString(R.string.f42_c3),
    passwordTextFieldLabel: String = LocalLanguageService.current.getFormattedString(R.string.f42_c4),
    nextButtonText: String = LocalLanguageService.current.getFormattedString(R.string.common_c1),
    locateWifiButtonText: String = LocalLanguageService.current.getFormattedString(R.string.f42_c5),
    onEvent: (FTSJoinWifiEnterCredentialsEvent) -> Unit
) {
    // Saved with rememberSaveable so an open sheet stays open when the activity is recreated; the
    // flag is not part of the screen state, so the caller learns of it only through the opened and
    // closed events.
    var isWheresMyWifiNameAndPasswordBottomSheetVisible by rememberSaveable { mutableStateOf(false) }
    // Bottom sheet explaining where the Wi-Fi name and password can be found
    HSILocateWifiPasswordBottomSheet(
        isOpen = isWheresMyWifiNameAndPasswordBottomSheetVisible,
        onDismissRequest = {
            isWheresMyWifiNameAndPasswordBottomSheetVisible = false
            onEvent(FTSJoinWifiEnterCredentialsEvent.OnWheresMyWifiNameAndPasswordBSClosed)
        }
    )

    // imePadding comes after verticalScroll, so the keyboard inset is added inside the scrolling
    // content, which lets the lower fields and buttons scroll above the keyboard.
    Column(
        modifier = Modifier
            .padding(LocalTWValues.current.paddings.large)
            .verticalScroll(rememberScrollState())
            .imePadding()
    ) {

        TWText(
            text = titleText,
            modifier = Modifier.fillMaxWidth(),
            color = LocalTWTheme.current.currentColours().textColours.primary,
            style = getSubtitleTextStyle()
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))

        TWText(
            text = subTitleText,
            modifier = Modifier.fillMaxWidth(),
            color = LocalTWTheme.current.currentColours().textColours.primary,
            style = getOverlineTextStyle()
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))

        // The field shows only state.enteredSSID, so if the caller does not write OnSSIDChanged
        // back into state, typing appears to do nothing; a null ssidFieldError means no error is
        // shown.
        TWTmoTextField(
            label = ssidTextFieldLabel,
            text = state.enteredSSID,
            onChange = { onEvent(FTSJoinWifiEnterCredentialsEvent.OnSSIDChanged(ssid = it)) },
            modifier = Modifier
                .fillMaxWidth(),
            enabled = true,
            errorMessage = state.ssidFieldError,
            options = KeyboardOptions.Default.copy(imeAction = ImeAction.Next)
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))

        // Same controlled pattern as the SSID field: the displayed text is state.enteredPassword,
        // and a non-null passwordFieldError is passed straight to the field.
        TWPasswordField(
            text = state.enteredPassword,
            onChange = { onEvent(FTSJoinWifiEnterCredentialsEvent.OnPasswordChanged(password = it)) },
            modifier = Modifier
                .fillMaxWidth(),
            label = passwordTextFieldLabel,
            errorMessage = state.passwordFieldError
        )

        Spacer(modifier = Modifier.weight(1f))

        // Fixed medium gap that keeps the Next button apart from the password field.
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))

        // The screen does no validation itself; enablement comes entirely from state, and
        // OnNextClick carries no data, so the caller must act on its own copy of the entered
        // values.
        TWPrimaryButton(
            text = nextButtonText,
            modifier = Modifier.fillMaxWidth(),
            enabled = state.isNextButtonEnabled,
            onClick = { onEvent(FTSJoinWifiEnterCredentialsEvent.OnNextClick) }
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.small))

        // The local flag is set before the event is sent, so the sheet opens even if the caller
        // ignores the event; the sheet's dismiss handler clears the flag and sends the matching
        // closed event.
        TWTextButton(
            text = locateWifiButtonText,
            modifier = Modifier
                .fillMaxWidth(),
            onClick = {
                isWheresMyWifiNameAndPasswordBottomSheetVisible = true
                onEvent(FTSJoinWifiEnterCredentialsEvent.OnWheresMyWifiNameAndPasswordClicked)
            },
        )

        // Bottom gap after the last button, also inside the scrolling area.
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
    }
}

@Preview
@Composable
private fun FTSJoinWifiEnterCredentialsScreenPreview() {
    // Filled-in case: both errors are null and Next is enabled, showing the normal layout.
    FTSJoinWifiEnterCredentialsScreenContent(
        state = FTSJoinWifiEnterCredentialsScreenState(
            enteredSSID = "TMO-3113",
            ssidFieldError = null,
            enteredPassword = "pass@word",
            passwordFieldError = null,
            isNextButtonEnabled = true
        ),
        titleText = "Join Wi-Fi network",
        subTitleText = "Your default Wi-Fi Name (SSID) and Password (key) are located on the gateway label.",
        ssidTextFieldLabel = "Wi-Fi name",
        passwordTextFieldLabel = "Wi-Fi password",
        nextButtonText = "Next",
        locateWifiButtonText = "Where's my Wi-Fi name and password?",
        onEvent = {}
    )
}

@Preview
@Composable
private fun FTSJoinWifiEnterCredentialsScreenErrorPreview() {
    // Error case: both fields are empty, each has an error message and Next is disabled, showing
    // how non-null errors and a disabled button render together.
    FTSJoinWifiEnterCredentialsScreenContent(
        state = FTSJoinWifiEnterCredentialsScreenState(
            enteredSSID = "",
            ssidFieldError = "Wi-Fi name can not be empty",
            enteredPassword = "",
            passwordFieldError = "Wi-Fi password can not be empty",
            isNextButtonEnabled = false
        ),
        titleText = "Join Wi-Fi network",
        subTitleText = "Your default Wi-Fi Name (SSID) and Password (key) are located on the gateway label.",
        ssidTextFieldLabel = "Wi-Fi name",
        passwordTextFieldLabel = "Wi-Fi password",
        nextButtonText = "Next",
        locateWifiButtonText = "Where's my Wi-Fi name and password?",
        onEvent = {}
    )
}
