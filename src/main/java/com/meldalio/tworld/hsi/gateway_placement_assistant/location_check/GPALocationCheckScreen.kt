/*
 * Renders the location-check step as a themed screen: a scrolling column holding an animation, a
 * title and description read from the state's pair, and an optional full-width button. The public
 * composable forwards its state and callback unchanged to the private content composable. The
 * content composable resolves the button label from the current language service by default, so
 * previews can pass a literal instead. It holds no state of its own, so what it shows changes only
 * when the caller supplies a new state, and the button's only effect is to send one event back
 * through the callback.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.location_check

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.lottie.TWLottieAnimation
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * GPALocationCheckScreen is the entry point composable for the GPA Location Check step.
 * It delegates UI construction to [GPALocationCheckScreenContent].
 *
 * @param state Current UI state, includes the title/description pair and the manual address button flag.
 * @param onEvent Event handler for user interactions like "Enter Address Manually".
 */
@Composable
internal fun GPALocationCheckScreen(
    state: GPALocationCheckState,
    onEvent: (event: GPALocationCheckEvent) -> Unit
) {
    // The string parameter is left at its default here, so the label always comes from the
    // language service.
    GPALocationCheckScreenContent(
        state = state,
        onEvent = onEvent,
    )
}

/**
 * GPALocationCheckScreenContent defines the composable structure for displaying the location check UI.
 * It includes a Lottie animation, dynamic title/description, and a manual entry button conditionally rendered
 * based on [state.shouldShowManualAddressButton].
 */
@Composable
private fun GPALocationCheckScreenContent(
    state: GPALocationCheckState,
    enterAddressButtonText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_gpa_location_picker_enter_address_manually_button),
    onEvent: (event: GPALocationCheckEvent) -> Unit
) {
    TWScaffold(
        Modifier.fillMaxSize(),
        backgroundColor = LocalTWTheme.current.currentColours().surfaces.background
    ) {
        // Modifier order matters: the background is drawn before padding so the padded margin is
        // coloured too, and padding comes before verticalScroll so the margin stays fixed while
        // the content scrolls inside it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalTWTheme.current.currentColours().surfaces.background)
                .padding(LocalTWValues.current.paddings.screenPadding)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            TWLottieAnimation(
                lottieFile = R.raw.lottie_telekom_rays
            )

            // The larger screen padding separates the animation from the text block, while the
            // title and description are closer together.
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.screenPadding))

            // The pair's first element is the title and its second the description; both fill the
            // width so long text wraps instead of growing sideways.
            TWText(
                text = state.contentPair.first,
                modifier = Modifier.fillMaxWidth(),
                style = getSubtitleTextStyle(),
                color = LocalTWTheme.current.currentColours().texts.primary
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.spaceMedium))
            TWText(
                text = state.contentPair.second,
                modifier = Modifier.fillMaxWidth(),
                style = getOverlineTextStyle(),
                color = LocalTWTheme.current.currentColours().texts.primary
            )

            Spacer(modifier = Modifier.weight(1f))

            // When the flag is false, neither the button nor its trailing spacer is emitted, so
            // nothing sits below the description.
            if (state.shouldShowManualAddressButton) {
                // A click sends a single fixed event with no payload; deciding what happens next
                // is left to whoever handles onEvent.
                TWPrimaryButton(
                    text = enterAddressButtonText,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onEvent(GPALocationCheckEvent.OnEnterAddressManuallyClicked) }
                )
                // This spacer keeps a medium gap between the button and the bottom of the padded
                // area.
                Spacer(Modifier.height(LocalTWValues.current.paddings.spaceMedium))
            }
        }
    }
}

// ---------- PREVIEW FUNCTIONS ----------

@Preview
@Composable
private fun GPALocationCheckScreenPreview1() {
    // This preview takes the state's default pair and flag, and only the button text is given a
    // literal.
    GPALocationCheckScreenContent(
        state = GPALocationCheckState(),
        enterAddressButtonText = "Enter address",
        onEvent = {}
    )
}

@Preview
@Composable
private fun GPALocationCheckScreenPreview2() {
    // This preview replaces only the pair, so the button flag keeps its default.
    GPALocationCheckScreenContent(
        state = GPALocationCheckState(
            contentPair = Pair(
                "Almost there...",
                "We're getting your signal direction."
            )
        ),
        enterAddressButtonText = "Enter address",
        onEvent = {}
    )
}

@Preview
@Composable
private fun GPALocationCheckScreenPreview3() {
    // This is the only preview that sets the flag to true, so it is the only one that renders the
    // button.
    GPALocationCheckScreenContent(
        state = GPALocationCheckState(
            contentPair = Pair(
                "Still working on it...",
                "Finding your signal direction is taking a little longer than usual."
            ),
            shouldShowManualAddressButton = true
        ),
        enterAddressButtonText = "Enter address",
        onEvent = {}
    )
}
