/*
 * Shows the security PIN entry step of the forgot-password flow and sends every user action up as
 * an HSIEnterPinEvent. The screen reads the PIN and error flag from HSIEnterPinScreenState and
 * keeps only two pieces of local UI state, the open flags of two bottom sheets. Pressing the
 * "don't see a PIN" button opens the locate-PIN sheet. From that sheet the user can move to the
 * factory-reset sheet, and each step also emits its matching event. The PIN text itself is never
 * stored here: each edit goes out as OnPinChanged and comes back through state.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.forgot_password_enter_pin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.delay

import com.meldalio.tworld.hsi.more.change_reset_password.bottomsheets.HSIFactoryResetGatewayBottomSheet
import com.meldalio.tworld.hsi.more.change_reset_password.bottomsheets.HSILocatePinBottomSheet
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.inputs.TWOTPField
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.textstyles.getMediumTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Entry point that forwards to the content composable, leaving the three text parameters at their
 * localized defaults.
 */
@Composable
internal fun HSIEnterPinScreen(
    state: HSIEnterPinScreenState,
    onEvent: (HSIEnterPinEvent) -> Unit
){
    HSIEnterPinScreenContent(state = state, onEvent = onEvent)
}

/**
 * The text defaults are resolved from LocalLanguageService during composition. The previews below
 * pass literal strings instead.
 */
@Composable
internal fun HSIEnterPinScreenContent(
    state: HSIEnterPinScreenState,
    titleText: String = getFormattedString(LocalLanguageService.current, R.string.hsi_password_security_pin_text),
    subtitleText: String = getFormattedString(LocalLanguageService.current, R.string.hsi_enter_pin_subtitle),
    dontSeeAPinButtonText: String = getFormattedString(LocalLanguageService.current, R.string.hsi_dont_see_a_pin),
    onEvent: (HSIEnterPinEvent) -> Unit
){
    // Can be null, which is why both hide calls below use a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Remembered so that the same requester that is attached to the OTP field survives
    // recomposition and is the one focused by the effect below.
    val focusRequester = remember { FocusRequester() }

    // Focus the PIN field shortly after the screen is shown
    LaunchedEffect(key1 = true) {
        // With key true the effect runs once each time this composable enters composition, not on
        // every recomposition, and waits 500 ms before focusing.
        delay(500)
        focusRequester.requestFocus()
    }

    // Saveable, so an open sheet stays open after a configuration change.
    var isNoPinBottomSheetOpen by rememberSaveable {
        mutableStateOf(false)
    }
    var isHowToFactoryResetBottomSheetOpen by rememberSaveable {
        mutableStateOf(false)
    }

    // Dismissing this sheet is reported as a skip. The how-to action closes this sheet and opens
    // the factory-reset sheet in one handler, so along this path only one of the two flags is true
    // at a time.
    HSILocatePinBottomSheet(
        onDismissRequest = {
            isNoPinBottomSheetOpen = false
            onEvent.invoke(HSIEnterPinEvent.OnSkipClicked)
        },
        onHowToDoFactoryResetClicked = {
            onEvent.invoke(HSIEnterPinEvent.OnHowDoFactoryResetClicked)
            isNoPinBottomSheetOpen = false
            isHowToFactoryResetBottomSheetOpen = true
        },
        isOpen = isNoPinBottomSheetOpen
    )

    // Receives the whole screen state. Dismissing it emits nothing, while confirming the reset
    // closes it and then emits OnFactoryResetClicked. Pager analytics values are wrapped into an
    // event unchanged.
    HSIFactoryResetGatewayBottomSheet(
        isOpen = isHowToFactoryResetBottomSheetOpen,
        onDismissRequest = {
            isHowToFactoryResetBottomSheetOpen = false
        },
        onResetDoneClicked = {
            isHowToFactoryResetBottomSheetOpen = false
            onEvent.invoke(HSIEnterPinEvent.OnFactoryResetClicked)
        },
        state = state,
        onPagerAnalyticsEvent = {onEvent.invoke(HSIEnterPinEvent.OnPagerAnalyticsEvent(it))}
    )

    TWScaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = {}
    ) {
        // Padding comes before verticalScroll, so it stays as a fixed margin around the scrolling
        // area rather than scrolling with the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalTWTheme.current.currentColours.backgroundColours.primary)
                .padding(LocalTWValues.current.paddings.contentPadding)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = titleText,
                style = getSubtitleTextStyle(),
                color = LocalTWTheme.current.currentColours.textColours.primary
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.textSpacing))
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = subtitleText,
                style = getMediumTextStyle(),
                color = LocalTWTheme.current.currentColours.textColours.primary
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.sectionSpacing))

            // The field is controlled: the shown value changes only after the parent handles
            // OnPinChanged and passes back a new userEnteredPin.
            TWOTPField(
                text = state.userEnteredPin,
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                otpLength = 6,
                onChange = {
                    if(it.length == 6){
                        keyboardController?.hide()
                    }
                    onEvent.invoke(HSIEnterPinEvent.OnPinChanged(it))
                },
                isError = state.isPinWrong,
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Done,
                    keyboardType = KeyboardType.NumberPassword
                ),
                keyboardActions = KeyboardActions(
                    onDone = { keyboardController?.hide() }
                )
            )

            Spacer(modifier = Modifier.height(LocalTWValues.current.literals.buttonSpacing))
            // Opens the locate-PIN sheet locally and reports the click in the same handler.
            TWTextButton(
                text = dontSeeAPinButtonText,
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    isNoPinBottomSheetOpen = true
                    onEvent.invoke(HSIEnterPinEvent.OnDontSeePinClicked)
                }
            )

        }
    }
}

/**
 * Renders the content with a four-character PIN and fixed English strings, so no language service
 * lookup is needed.
 */
@Preview(showBackground = true, heightDp = 900)
@Composable
fun HSIEnterPinScreenPinPreview(){
    HSIEnterPinScreenContent(
        HSIEnterPinScreenState(
            "3342"
        ),
        titleText = "Enter the security PIN",
        subtitleText = "To reset your password, enter the PIN displayed on your gateway screen\u2014number will disappear in 2 minutes.",
        dontSeeAPinButtonText = "Don't see PIN?",
        onEvent = {}
    )
}

/**
 * Same as the preview above but with a six-character value and a second constructor argument of
 * true.
 */
@Preview(showBackground = true, heightDp = 900)
@Composable
fun HSIEnterPinScreenErrorPreview(){
    HSIEnterPinScreenContent(
        HSIEnterPinScreenState(
            "334213",
            true
        ),
        titleText = "Enter the security PIN",
        subtitleText = "To reset your password, enter the PIN displayed on your gateway screen\u2014number will disappear in 2 minutes.",
        dontSeeAPinButtonText = "Don't see PIN?",
        onEvent = {}
    )
}
