/*
 * Shows the gateway placement onboarding screen: a title, a subtitle, a numbered list of steps
 * taken from the state, and a primary button. Nothing is remembered here. The screen composable
 * hands its state and callback to the content composable. The content composable turns top-bar
 * back, cancel, system back and button taps into GPAOnboardingEvent values passed to onEvent. Text
 * defaults come from LocalLanguageService when composed, while the preview passes literal strings,
 * a four-step list and a no-op callback.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.onboarding_gateway

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign

import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation.GPATopNavigationBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.TWBulletPoint
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Entry composable that forwards state and onEvent unchanged, so title, subtitle and button text
 * keep their localized defaults.
 */
@Composable
fun GPAOnboardingScreen(
    state: GPAOnboardingState,
    onEvent: (GPAOnboardingEvent) -> Unit,
) {
    GPAOnboardingScreenContent(
        state = state,
        onEvent = onEvent,
    )
}


/**
 * The main content of the onboarding screen.
 * All user interactions are passed up via the [onEvent] callback.
 *
 * @param state The current state of the screen.
 * @param titleText The main title text for the screen, defaults to a localized string resource.
 * @param subtitleText The subtitle text for the screen, defaults to a localized string resource.
 * @param buttonText The text for the primary button, defaults to a localized string resource.
 * @param onEvent Callback for handling events that originate from this screen content.
 */
@Composable
fun GPAOnboardingScreenContent(
    state: GPAOnboardingState,
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.gpa_ext_onboarding_title),
    subtitleText: String = LocalLanguageService.current.getFormattedString(R.string.gpa_ext_onboarding_subtitle),
    buttonText: String = LocalLanguageService.current.getFormattedString(R.string.gpa_ext_button_lets_do_it),
    onEvent: (GPAOnboardingEvent) -> Unit,
) {
    // Used only as the scaffold container colour; the inner Column reads the same theme value
    // again for its own background.
    val backgroundColor = LocalTWTheme.current.currentColours.backgroundColours.screen

    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            GPATopNavigationBar(
                onBackClicked = { onEvent(GPAOnboardingEvent.OnBackAction) },
                onCancelClicked = { onEvent(GPAOnboardingEvent.OnCancelClicked) },
            )
        },
        containerColor = backgroundColor,
    ) {
        // Always enabled while composed, so system back emits OnBackAction, the same event as the
        // top-bar back button, and both routes reach one handler in onEvent.
        BackHandler(enabled = true) { onEvent(GPAOnboardingEvent.OnBackAction) }

        // The background modifier comes before padding, so the screen colour fills the padded area
        // as well as the content.
        Column(
            modifier =
            Modifier
                .background(
                    color = LocalTWTheme.current.currentColours.backgroundColours.screen,
                    shape = RectangleShape,
                )
                .padding(
                    LocalTWValues.current.paddings.screen,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TMText(
                text = titleText,
                modifier = Modifier.fillMaxWidth(),
                color = LocalTWTheme.current.currentColours.textColours.primary,
                style = getSubtitleTextStyle(),
            )

            // Compact gap between title and subtitle; the larger section gap follows the subtitle.
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.compact))

            TMText(
                text = subtitleText,
                modifier = Modifier.fillMaxWidth(),
                color = LocalTWTheme.current.currentColours.textColours.primary,
                style = getBodyTextStyle(),
            )

            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.section))

            // weight(1f) lets the step list take the height the title, subtitle, button and
            // spacers leave over, placing the button below it.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Numbered steps, separated by dividers except after the last one
                state.instructionList.forEachIndexed { idx, item ->
                    Row(
                        modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                vertical = LocalTWValues.current.paddings.section,
                            ),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Bullets count from one: the item at index 0 shows 1 and the fourth item
                        // shows 4.
                        TWBulletPoint(number = idx + 1)
                        // Fixed horizontal gap from the theme literals between the bullet and the
                        // step text.
                        Spacer(modifier = Modifier.width(LocalTWValues.current.literals.bulletSpacing))
                        // weight(1f) gives the text the row width left after the bullet and
                        // spacer, so long steps wrap instead of crowding the bullet.
                        Text(
                            modifier = Modifier.weight(1f),
                            text = item,
                            color = LocalTWTheme.current.currentColours.textColours.primary,
                            style = getOverlineTextStyle(),
                            textAlign = TextAlign.Start,
                        )
                    }
                    // lastIndex is size minus one, so four steps get dividers after indices 0, 1
                    // and 2 (three dividers). An empty list draws no rows and no dividers.
                    if (idx != state.instructionList.lastIndex) {
                        TWDivider(
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                }
            }

            // The only forward action on the screen; each tap sends OnLetsDoItClicked and leaves
            // what happens next to the event handler.
            TWPrimaryButton(
                text = buttonText,
                onClick = { onEvent(GPAOnboardingEvent.OnLetsDoItClicked) },
                modifier = Modifier.fillMaxWidth(),
            )
            // Adds a compact gap below the button, on top of the Column's screen padding.
            Spacer(
                modifier = Modifier.height(
                    LocalTWValues.current.paddings.compact,
                ),
            )
        }
    }
}

/**
 * Renders the content with fixed English strings instead of the language service, so no localized
 * resources are read for these texts.
 */
@Composable
fun GPAOnboardingScreenPreview() {
    // The four-item list draws four numbered rows separated by three dividers, and onEvent ignores
    // every event.
    GPAOnboardingScreenContent(
        state = GPAOnboardingState(
            listOf(
                "Watch short video (optional)",
                "Share your location with the app",
                "See direction of strongest signal",
                "If necessary, unplug gateway and set up in the ideal location",
            ),
        ),
        titleText = "Let's get your gateway in the ideal location",
        subtitleText = "Here are the steps to find the ideal spot for your gateway:",
        buttonText = "OK! Let's do this",
        onEvent = {},
    )
}
