/*
 * Shows the confirmation screen after a password reset: a title, a Lottie illustration taken from
 * the enter-PIN screen state, a description and an OK button, stacked in a centred, vertically
 * scrollable column inside TWScaffold. Strings, colours and spacing come from composition locals,
 * so the screen keeps no state of its own. Its only output is the onContinueClicked callback fired
 * by the button, and the caller decides what happens next.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.reset_password_success

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.hsi.more.change_reset_password.forgot_password_enter_pin.HSIEnterPinScreenState
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.lottie.TWLottieAnimation
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Only state.illustrationSuccess is read from the passed state, so the other fields of
 * HSIEnterPinScreenState have no effect on this screen.
 */
@Composable
internal fun HSIResetPasswordSuccessScreen(
    onContinueClicked: () -> Unit,
    state: HSIEnterPinScreenState
) {
    // These are composition locals read during composition, so a change to any of them recomposes
    // this screen with the new strings, colours or paddings.
    val service = LocalLanguageService.current
    val colours = LocalTWTheme.current.currentColours
    val padding = LocalTWValues.current.paddings

    TWScaffold(modifier = Modifier.fillMaxSize()) {
        // The background comes before verticalScroll in the modifier chain, so it fills the
        // visible area rather than scrolling with the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colours.screenBackground.color)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(padding.large))

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = padding.large),
                text = service.getFormattedString(R.string.password_reset_success_title),
                style = getSubtitleTextStyle(),
                color = colours.text.color
            )

            Spacer(modifier = Modifier.height(padding.large))

            // Width and height both use imageSize, giving a square animation box, and align
            // centres it in the column.
            TWLottieAnimation(
                modifier = Modifier
                    .width(LocalTWValues.current.literals.imageSize)
                    .height(LocalTWValues.current.literals.imageSize)
                    .align(Alignment.CenterHorizontally),
                lottieFile = state.illustrationSuccess
            )

            Spacer(modifier = Modifier.height(padding.large))

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalTWValues.current.paddings.large),
                text = service.getFormattedString(R.string.password_reset_success_description),
                style = getOverlineTextStyle(),
                color = colours.text.color
            )

            Spacer(
                modifier = Modifier.weight(1f)
            )

            // The button is inset by xLarge padding, more than the large inset on both texts, so
            // it is narrower than the text blocks.
            TWPrimaryButton(
                text = service.getFormattedString(R.string.reusableCommonOk),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = padding.xLarge),
                onClick = onContinueClicked
            )

            // The gap below the button uses a fixed literal height instead of a padding value.
            Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacerHeight))
        }
    }
}
