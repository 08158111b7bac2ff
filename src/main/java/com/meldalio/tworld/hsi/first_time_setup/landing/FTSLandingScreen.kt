/*
 * Shows the first-time-setup landing screen, where the user says whether their gateway is already
 * set up, needs setting up, or wants to learn more. FTSLandingScreen only forwards to
 * FTSLandingScreenContent, which lays out an illustration, a title, a description and three
 * stacked buttons under a chat-enabled app bar. Nothing here changes state. Every tap, system back
 * press and the one-off chat-icon refresh becomes an FTSLandingEvent passed to onEvent, and the
 * chat flags are read from the HSIBaseScreenState passed in.
 */
package com.meldalio.tworld.hsi.first_time_setup.landing

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.hsi.base.HSIBaseScreenState
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Entry point used by callers. It keeps the default localized strings by not passing any text
 * arguments, so only the preview overrides them.
 */
@Composable
internal fun FTSLandingScreen(
    state: HSIBaseScreenState,
    onEvent: (FTSLandingEvent) -> Unit
) {
    FTSLandingScreenContent(
        state = state,
        onEvent = onEvent,
    )
}

/**
 * The text parameters default to strings resolved through LocalLanguageService when the screen is
 * composed, so a language change picked up by that service is reflected when this recomposes.
 * Passing explicit strings skips the service entirely, as the preview does.
 */
@Composable
internal fun FTSLandingScreenContent(
    state: HSIBaseScreenState,
    onEvent: (FTSLandingEvent) -> Unit,
    title: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_exit_gateway_label_title),
    subtitle: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_exit_gateway_label_description),
    primaryButtonText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_exit_gateway_button_primary),
    secondaryButtonText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_exit_gateway_button_secondary),
    tertiaryButtonText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_exit_gateway_button_tertiary),
) {
    val context = LocalContext.current
    // The `as` cast throws ClassCastException if the composition's context is not itself an
    // Activity, so this screen must be hosted directly in one. The activity is needed because the
    // chat events take an Activity rather than a plain Context.
    val activity = LocalContext.current as Activity
    // Keying on Unit runs the block once when the screen enters composition and not on later
    // recompositions, so the chat icon update is requested once per visit.
    LaunchedEffect(Unit) {
        onEvent(FTSLandingEvent.UpdateChatIcon(activity))
    }
    // The app bar title is left empty. Its chat button's visibility and loading spinner follow
    // state.enableChatBot and state.isChatLoading, so the caller must update the state for the
    // icon to change after UpdateChatIcon.
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TWBackTitleAppBar(
                title = "",
                enableChat = state.enableChatBot,
                isChatLoading = state.isChatLoading,
                chatClickAction = {
                    onEvent.invoke(FTSLandingEvent.StartLPChat(activity = activity))
                },
                layoutId = "hsi_fts_exit_gateway_button_back"
            )
        },
        containerColor = LocalTWTheme.current.currentColours().background.primary,
        content = {
            BackHandler(enabled = true) {
                // With enabled fixed to true, this handler always takes the system back press
                // instead of the default back behaviour, so leaving the screen depends entirely on
                // how OnBackClicked is handled.
                onEvent(FTSLandingEvent.OnBackClicked(context))
            }
            val modifier = Modifier
                .fillMaxSize()
                .background(LocalTWTheme.current.currentColours().background.primary)
                .padding(LocalTWValues.current.paddings.screenPadding)
                .verticalScroll(rememberScrollState())
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ){
                TWIllustration(
                    R.drawable.gateway_illu,
                    modifier = Modifier.semanticModifier(
                        testTag = "hsi_fts_exit_gateway_button_skip_and_connect"
                    )
                )
                // Each gap is sized from LocalTWValues, so spacing follows the shared theme values
                // rather than fixed dp numbers.
                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.screenPadding))
                TWText(
                    modifier = Modifier.fillMaxWidth().semanticModifier(
                        testTag = "hsi_fts_exit_gateway_label_title"
                    ),
                    text = title,
                    style = getSubtitleTextStyle(),
                    color = LocalTWTheme.current.currentColours().texts.primary,
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.sectionSpacing))
                TWText(
                    modifier = Modifier.fillMaxWidth().semanticModifier(
                        testTag = "hsi_fts_exit_gateway_label_description"
                    ),
                    text = subtitle,
                    style = getBodyTextStyle(),
                    color = LocalTWTheme.current.currentColours().texts.primary,
                )
                Spacer(modifier = Modifier.weight(1f))
                // This fixed gap keeps at least one screen padding between the description and the
                // buttons, whatever height the flexible spacer above ends up with.
                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.screenPadding))
                // The button events carry no arguments, unlike the chat and back events, so the
                // handler must decide where to go without a context from here.
                TWPrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = primaryButtonText,
                    testTag = "hsi_fts_exit_gateway_button_primary",
                    onClick = {
                        onEvent.invoke(FTSLandingEvent.OnMyGatewayIsSetupClicked)
                    }
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.buttonSpacing))
                TWOutlinedButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = secondaryButtonText,
                    testTag = "hsi_fts_exit_gateway_button_secondary",
                    onClick = {
                        onEvent.invoke(FTSLandingEvent.OnINeedToSetupClicked)
                    }
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.buttonSpacing))
                // Unlike the two buttons above, this one is identified by layoutId rather than
                // testTag, so tests locate it differently.
                TWTextButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = tertiaryButtonText,
                    layoutId = "hsi_fts_exit_gateway_button_tertiary",
                    onClick = {
                        onEvent.invoke(FTSLandingEvent.OnLearnMoreClicked)
                    }
                )
                // The trailing gap keeps the last button off the bottom edge when the column is
                // scrolled to its end.
                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.sectionSpacing))
            }
        }
    )
}

/**
 * The preview passes literal strings and a no-op handler, so it renders without the language
 * service or any event handling.
 */
@Preview
@Composable
private fun FTSLandingScreenPreview() {
    FTSLandingScreenContent(
        state = HSIBaseScreenState(true),
        onEvent = {},
        title = "Is your gateway set up?",
        subtitle = "If you set up your gateway in the Example Broadband" +
                " App and it's working, " +
                "select \"My gateway is set up\" to continue.",
        primaryButtonText = "My gateway is set up",
        secondaryButtonText = "I need to set up my gateway",
        tertiaryButtonText = "Learn more about Example Broadband",
    )
}
