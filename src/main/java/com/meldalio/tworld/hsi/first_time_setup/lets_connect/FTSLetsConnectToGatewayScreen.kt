/*
 * Renders the gateway-connection setup step inside FTSBaseScreen, which supplies the back button
 * and support icon, and places an illustration, title, subtitle and a bottom-pinned primary button
 * in a single column. User actions leave only through onEvent. The button sends OnFoundItClicked,
 * and the base screen's analytics callback is wrapped into OnAnalyticsEventIconClicked. The
 * illustration comes from the state, while the three strings default to localized lookups that the
 * preview overrides with literal text.
 */
package com.meldalio.tworld.hsi.first_time_setup.lets_connect

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun FTSLetsConnectToGatewayScreen(state: FTSLetsConnectToGatewayScreenState, onEvent: (event: FTSLetsConnectToGatewayEvent) -> Unit) {
    FTSBaseScreen(
        shouldShowBackButton = true,
        backButtonLayoutId = "hsi_fts_found_the_spot_button_back",
        shouldShowSupportIcon = true,
        supportIconLayoutId = "hsi_fts_found_the_spot_button_call_support",
        onAnalyticsEvent = {
            onEvent(FTSLetsConnectToGatewayEvent.OnAnalyticsEventIconClicked(it))
        }
    ) {
        // No string arguments are passed here, so the defaults run and all visible text is
        // resolved through LocalLanguageService during composition.
        FTSLetsConnectToGatewayScreenContent(state = state, onEvent = onEvent)
    }
}

/**
 * The strings are parameters with default expressions. Kotlin evaluates a default only when the
 * caller omits that argument, so the preview, which supplies all three, skips the language-service
 * lookups entirely.
 */
@Composable
private fun FTSLetsConnectToGatewayScreenContent(
    state: FTSLetsConnectToGatewayScreenState,
    titleText: String = LocalLanguageService.current.getFormattedString(com.meldalio.tworld.hsi.R.string.hsi_first_time_setup_placement_tips_title),
    subTitleText: String = LocalLanguageService.current.getFormattedString(com.meldalio.tworld.hsi.R.string.hsi_first_time_setup_placement_tips_subtitle),
    buttonText: String = LocalLanguageService.current.getFormattedString(com.meldalio.tworld.hsi.R.string.hsi_first_time_setup_placement_tips_button),
    onEvent: (event: FTSLetsConnectToGatewayEvent) -> Unit
) {
    // Entering this scope brings paddings into reach, so the spacing values below all come from
    // the current LocalTWValues.
    with(LocalTWValues.current) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddings.screenPadding),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(paddings.verticalSpacing))

            // Nothing is hard-coded here. The preview shows that illustrationToShow is a drawable
            // resource reference, passed straight through from the state.
            TWIllustration(
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticModifier(
                        testTag = "hsi_fts_found_the_spot_image"
                    ),
                illustration = state.illustrationToShow
            )

            Spacer(modifier = Modifier.height(paddings.textSpacing))

            TWText(
                modifier = Modifier.fillMaxWidth().semanticModifier(testTag = "hsi_fts_found_the_spot_label_title"),
                text = titleText,
                style = getSubtitleTextStyle(),
                color = LocalTWTheme.current.currentColours.text.primary
            )

            Spacer(modifier = Modifier.height(paddings.textSpacing))

            TWText(
                modifier = Modifier.fillMaxWidth().semanticModifier(testTag = "hsi_fts_found_the_spot_label_description"),
                text = subTitleText,
                style = getOverlineTextStyle(),
                color = LocalTWTheme.current.currentColours.text.primary
            )

            // Inside a Column, weight(1f) takes whatever height is left after the fixed children,
            // which pushes the button to the bottom. When the content already fills the screen,
            // this spacer shrinks to zero.
            Spacer(modifier = Modifier.weight(1f))

            // This fixed spacer keeps at least screenPadding between the subtitle and the button,
            // even when the weighted spacer above has collapsed.
            Spacer(modifier = Modifier.height(paddings.screenPadding))

            TWPrimaryButton(
                modifier = Modifier.fillMaxWidth().semanticModifier(testTag = "hsi_fts_found_the_spot_button_primary"),
                text = buttonText,
                onClick = {
                    onEvent(FTSLetsConnectToGatewayEvent.OnFoundItClicked)
                }
            )

            Spacer(modifier = Modifier.height(paddings.verticalSpacing))
        }
    }
}

@Preview
@Composable
fun FTSLetsConnectToGatewayScreenPreview() {
    // The private content composable is called directly, which skips FTSBaseScreen and its header
    // icons, and a no-op onEvent means clicks in the preview do nothing.
    FTSLetsConnectToGatewayScreenContent(
        titleText = "Let's connect to your gateway",
        subTitleText = "The ideal placement is by a window, avoiding direct sunlight, preferably on the top floor of your home.\n\nNote: Refrigerators, microwaves, etc. could interfere with signal.",
        buttonText = "Found it!",
        state = FTSLetsConnectToGatewayScreenState(
            illustrationToShow = com.meldalio.tworld.reusables.R.drawable.lets_connect_modem
        ),
        onEvent = {}
    )
}
