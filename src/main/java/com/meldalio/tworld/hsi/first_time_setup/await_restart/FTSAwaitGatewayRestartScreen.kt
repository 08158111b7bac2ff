/*
 * Shows the first-time-setup step where the user waits for a gateway to restart, built as a
 * stateless Compose screen driven by an external state object and an event callback.
 * FTSAwaitGatewayRestartScreen wraps the content in FTSBaseScreen and turns toolbar analytics and
 * system back presses into events. The content draws a title, illustration, subtitle and three
 * buttons, and reports every user action through onEvent. The only state it owns is two saveable
 * flags that open an explanation bottom sheet and a skip-confirmation bottom sheet. The countdown
 * text and whether Next is enabled come entirely from the state passed in. Two previews show the
 * Next button disabled and enabled.
 */
package com.meldalio.tworld.hsi.first_time_setup.await_restart

import androidx.activity.compose.BackHandler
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
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.hsi.first_time_setup.bottomsheets.FTSGatewayRestartConfirmBS
import com.meldalio.tworld.hsi.first_time_setup.bottomsheets.FTSGatewayRestartWhyWaitBS
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Entry point for this step: the caller owns the state and handles every event, including back
 * navigation.
 */
@Composable
fun FTSAwaitGatewayRestartScreen(
    state: FTSAwaitGatewayRestartScreenState,
    onEvent: (FTSAwaitGatewayRestartEvent) -> Unit,
) {
    // The support icon is requested here, and analytics from toolbar buttons are wrapped in an
    // event so that the caller records them.
    FTSBaseScreen(
        shouldShowSupportIcon = true,
        onAnalyticsEvent = {
            onEvent(FTSAwaitGatewayRestartEvent.OnToolbarButtonAnalyticsEvent(it))
        },
    ) {
        // Because the handler is always enabled, a system back press never pops the screen by
        // itself; the caller decides what OnBackClicked does.
        BackHandler(enabled = true) { onEvent(FTSAwaitGatewayRestartEvent.OnBackClicked) }
        FTSAwaitGatewayRestartScreenContent(state, onEvent = onEvent)
    }
}

/**
 * Each text is a parameter whose default is read from LocalLanguageService during composition, so
 * previews can pass literal strings instead. The subtitle default inserts state.timeStringValue
 * into its template, so it is rebuilt whenever that value changes.
 */
@Composable
internal fun FTSAwaitGatewayRestartScreenContent(
    state: FTSAwaitGatewayRestartScreenState,
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.fts_gateway_after_reset_2,),
    subtitleText: String = LocalLanguageService.current?.getTranslationWithArgs(R.string.fts_gateway_after_reset_sub_title, state.timeStringValue).toString(),
    nextButtonText: String = LocalLanguageService.current.getFormattedString(R.string.fts_gateway_after_reset_3,),
    moreInfoButtonText: String = LocalLanguageService.current.getFormattedString(R.string.fts_awaiting_moreInfo,),
    skipButtonText: String = LocalLanguageService.current.getFormattedString(R.string.fts_skip_button),
    onEvent: (FTSAwaitGatewayRestartEvent) -> Unit = {},
) {
    // rememberSaveable keeps the sheet open across configuration changes and recreation. The flag
    // is set only by the More info button and cleared by dismiss or Got it.
    var isGatewayRestartRationaleBottomSheetVisible by rememberSaveable { mutableStateOf(false) }
    // A plain dismiss closes the sheet without an event, while Got it also reports OnGotItClicked.
    // The sheet receives the same time string as the subtitle.
    FTSGatewayRestartWhyWaitBS(
        isOpen = isGatewayRestartRationaleBottomSheetVisible,
        onDismissRequest = { isGatewayRestartRationaleBottomSheetVisible = false },
        onGotItClicked = {
            onEvent(FTSAwaitGatewayRestartEvent.OnGotItClicked)
            isGatewayRestartRationaleBottomSheetVisible = false
        },
        time = state.timeStringValue
    )

    var isConfirmSkipAwaitingGatewayRestartBottomSheetVisible by rememberSaveable {
        mutableStateOf(false)
    }
    // Both choices close the sheet, but only Go back and Skip anyway emit events; a plain dismiss
    // is silent.
    FTSGatewayRestartConfirmBS(
        visible = isConfirmSkipAwaitingGatewayRestartBottomSheetVisible,
        onDismiss = { isConfirmSkipAwaitingGatewayRestartBottomSheetVisible = false },
        onGoBack = {
            onEvent(FTSAwaitGatewayRestartEvent.OnGoBackClicked)
            isConfirmSkipAwaitingGatewayRestartBottomSheetVisible = false
        },
        onSkipAnyway = {
            isConfirmSkipAwaitingGatewayRestartBottomSheetVisible = false
            onEvent(FTSAwaitGatewayRestartEvent.OnSkipAnywayClicked)
        },
        timeText = state.timeStringValue
    )

    Column(
        Modifier
            .fillMaxSize()
            .padding(LocalTWValues.current.paddings.screen)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The colours are read once here and shared by the title and the subtitle.
        val colours = LocalTWTheme.current.currentColours()

        TWText(
            modifier = Modifier.fillMaxWidth(),
            text = titleText,
            style = getSubtitleTextStyle(),
            color = colours.text.primary
        )

        Spacer(Modifier.height(LocalTWValues.current.paddings.sectionGap))

        TWIllustration(
            modifier = Modifier.fillMaxWidth(),
            illustration = state.illustrationToShow
        )

        Spacer(Modifier.height(LocalTWValues.current.paddings.sectionGap))

        TWText(
            modifier = Modifier.fillMaxWidth(),
            text = subtitleText,
            style = getOverlineTextStyle(),
            color = colours.text.primary
        )

        Spacer(Modifier.weight(1f))

        // While the state says Next is disabled, the button label shows state.remainingTime and
        // ignores clicks. For example, with isNextButtonEnabled false the user sees the remaining
        // time, and once it turns true the label becomes nextButtonText and a click sends
        // OnNextButtonClicked.
        TWPrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = if(state.isNextButtonEnabled) nextButtonText else state.remainingTime,
            enabled = state.isNextButtonEnabled,
            onClick = { onEvent(FTSAwaitGatewayRestartEvent.OnNextButtonClicked) }
        )

        Spacer(Modifier.height(LocalTWValues.current.paddings.buttonGap))

        // The sheet opens locally before the event is sent, so it appears regardless of how the
        // caller handles OnMoreInfoClicked.
        TWOutlinedButton(
            modifier = Modifier.fillMaxWidth(),
            text = moreInfoButtonText,
            onClick = {
                isGatewayRestartRationaleBottomSheetVisible = true
                onEvent(FTSAwaitGatewayRestartEvent.OnMoreInfoClicked)
            }
        )

        Spacer(Modifier.height(LocalTWValues.current.paddings.buttonGap))

        // Skip does not leave the step by itself. It opens the confirmation sheet, and the actual
        // skip is reported only through OnSkipAnywayClicked from that sheet.
        TWTextButton(
            modifier = Modifier.fillMaxWidth(),
            text = skipButtonText,
            onClick = {
                isConfirmSkipAwaitingGatewayRestartBottomSheetVisible = true
                onEvent(FTSAwaitGatewayRestartEvent.OnSkipClicked)
            }
        )

        Spacer(Modifier.height(LocalTWValues.current.paddings.bottomGap))
    }
}

/**
 * Shows the waiting case: Next is disabled and the time is "1:23". Literal strings are passed, so
 * the language service defaults are not used.
 */
@Preview
@Composable
private fun FTSAwaitGatewayRestartScreenPreviewButtonDisabled() {
    FTSAwaitGatewayRestartScreenContent(
        state = FTSAwaitGatewayRestartScreenState(
            timeStringValue = "1:23",
        illustrationToShow = R.drawable.img_fts_restarting_device_answer,
        isNextButtonEnabled = false,
        ),
        titleText = "Wait for gateway to start",
        subtitleText = "Wait at least 2 minute for your gateway to completely start up.",
        nextButtonText = "Next",
        moreInfoButtonText = "More info",
        skipButtonText = "Skip",
        onEvent = {},
    )
}

/**
 * Shows the finished case: Next is enabled, the time is "0:00", and the no-answer illustration is
 * used.
 */
@Preview
@Composable
private fun FTSAwaitGatewayRestartScreenPreviewButtonEnabled() {
    FTSAwaitGatewayRestartScreenContent(
        state = FTSAwaitGatewayRestartScreenState(
            timeStringValue = "0:00",
        illustrationToShow = R.drawable.img_fts_restarting_device_no_answer,
        isNextButtonEnabled = true,
        ),
        titleText = "Wait for gateway to start",
        subtitleText = "Wait at least 2 minute for your gateway to completely start up.",
        nextButtonText = "Next",
        moreInfoButtonText = "More info",
        skipButtonText = "Skip",
        onEvent = {},
    )
}
