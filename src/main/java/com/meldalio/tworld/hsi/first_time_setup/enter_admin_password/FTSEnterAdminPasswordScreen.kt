/*
 * Renders the first-time-setup step where the user enters the gateway admin password. The caller
 * owns the password text, its error, submission and loading. The field displays
 * state.enteredPassword, and each keystroke, submit tap and locate-password sheet open or close is
 * passed to onEvent as an FTSEnterAdminPasswordEvent. The only state held locally is whether the
 * locate-password bottom sheet is open. FTSEnterAdminPasswordScreen places the content inside the
 * base setup screen with a back button and adds a full-page progress indicator while
 * state.isLoading is true.
 */
package com.meldalio.tworld.hsi.first_time_setup.enter_admin_password

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.hsi.more.change_reset_password.bottomsheets.HSILocateGatewayPasswordBottomSheet
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.inputs.TWPasswordField
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun FTSEnterAdminPasswordScreen(
    state: FTSEnterAdminPasswordScreenState,
    onEvent: (FTSEnterAdminPasswordEvent) -> Unit
) {
    FTSBaseScreen(shouldShowBackButton = true) {
        FTSEnterAdminPasswordScreenContent(
            state = state,
            onEvent = onEvent
        )

        // The form stays composed during loading, so typed text and scroll position survive; the
        // indicator is added only while isLoading is true and removed when the caller clears it.
        if (state.isLoading) {
            TWFullPageProgressIndicator()
        }
    }
}

/**
 * Each text defaults to a localized string read from LocalLanguageService when the call is
 * composed; passing literals instead, as the preview does, bypasses that lookup.
 */
@Composable
fun FTSEnterAdminPasswordScreenContent(
    state: FTSEnterAdminPasswordScreenState,
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.enter_admin_password),
    subtitleText: String = LocalLanguageService.current.getFormattedString(R.string.admin_password_helper_msg),
    passwordFieldLabel: String = LocalLanguageService.current.getFormattedString(R.string.admin_password_placeholder),
    submitButtonText: String = LocalLanguageService.current.getFormattedString(R.string.submit),
    locatePasswordButtonText: String = LocalLanguageService.current.getFormattedString(R.string.locate_password_btn_title),
    onEvent: (FTSEnterAdminPasswordEvent) -> Unit
) {

    // rememberSaveable keeps the sheet open across configuration changes, such as rotation, where
    // plain remember would reset it to closed.
    var isLocateAdminPasswordBottomSheetOpen by rememberSaveable { mutableStateOf(false) }

    // The Boolean passed to onDismissRequest is forwarded as isFromCloseButton. The event is sent
    // before the local flag is cleared, and both happen in the same callback, so the caller is
    // told about every dismissal.
    HSILocateGatewayPasswordBottomSheet(
        isOpen = isLocateAdminPasswordBottomSheetOpen,
        onDismissRequest = {
            onEvent(FTSEnterAdminPasswordEvent.OnLocatePasswordBottomSheetClosed(isFromCloseButton = it))
            isLocateAdminPasswordBottomSheetOpen = false
        }
    )

    // Padding is applied before verticalScroll, so it surrounds the scrolling area instead of
    // scrolling with the content; scrolling keeps the button reachable when the content is taller
    // than the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(LocalTWValues.current.paddings.page)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Page Title
        TWText(
            text = titleText,
            modifier = Modifier.fillMaxWidth(),
            color = LocalTWTheme.current.currentColours.text.primary,
            style = getSubtitleTextStyle()
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.textGap))

        // Page Subtitle
        TWText(
            text = subtitleText,
            modifier = Modifier.fillMaxWidth(),
            color = LocalTWTheme.current.currentColours.text.primary,
            style = getOverlineTextStyle()
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.page))

        // Admin Password Field
        TWPasswordField(
            text = state.enteredPassword,
            onChange = { value ->
                onEvent(FTSEnterAdminPasswordEvent.OnAdminPasswordTextChange(value))
            },
            modifier = Modifier.fillMaxWidth(),
            label = passwordFieldLabel,
            errorMessage = state.passwordFieldError,
            isNumberKeyboard = false
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.submitButtonSpacing))

        // Submit button
        TWPrimaryButton(
            text = submitButtonText,
            modifier = Modifier.fillMaxWidth()
        ) {
            // Only the event is sent; the caller must read the password from its own state, which
            // onChange keeps current.
            onEvent(FTSEnterAdminPasswordEvent.OnSubmitButtonClick)
        }

        // The locate button below both notifies onEvent and opens the sheet locally; the sheet
        // only closes through onDismissRequest.
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.buttonGap))

        // Locate password button
        TWTextButton(
            text = locatePasswordButtonText,
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                onEvent(FTSEnterAdminPasswordEvent.OnLocatePasswordBottomSheetOpen)
                isLocateAdminPasswordBottomSheetOpen = true
            }
        )
    }
}

/**
 * Uses a default state and fixed English strings. Since onEvent ignores every event, typing and
 * submitting have no effect, but the locate sheet still opens because its flag is local.
 */
@Composable
private fun FTSEnterAdminPasswordScreenPreview() {
    FTSEnterAdminPasswordScreenContent(
        state = FTSEnterAdminPasswordScreenState(),
        titleText = "Enter admin password",
        subtitleText = "The default administrator password is located on the gateway label.",
        passwordFieldLabel = "Address",
        submitButtonText = "Submit",
        locatePasswordButtonText = "Where's my password?",
        onEvent = {}
    )
}
