/*
 * Shows the confirmation screen after an admin password change: a scrollable column with a
 * congratulations title, a success animation, a summary line and a Continue button. It reuses the
 * enter-current-password state and event types instead of having its own. Of that state, only
 * illustrationSuccess is read, and the only event sent is OnContinueListener. Colours, spacing and
 * text are read from composition locals (theme, values and language service), so the look and
 * wording follow whatever those provide at the call site.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.change_password_success

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.hsi.more.change_reset_password.enter_current_password.HSIEnterCurrentAdminPasswordEvent
import com.meldalio.tworld.hsi.more.change_reset_password.enter_current_password.HSIEnterCurrentAdminPasswordState
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.lottie.TWLottieAnimation
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Holds no state of its own, so calling it again with the same arguments draws the same screen.
 * The caller owns navigation through onContinueClicked and state changes through onEvent.
 */
@Composable
fun HSIChangeAdminPasswordSuccessScreen(
    onContinueClicked: () -> Unit,
    state: HSIEnterCurrentAdminPasswordState,
    onEvent: (HSIEnterCurrentAdminPasswordEvent) -> Unit
) {
    // The scaffold wraps everything, and the column inside fills it and scrolls vertically. On a
    // short screen the title, animation, summary and button can then be scrolled into view instead
    // of being clipped.
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(LocalTWTheme.current.currentColours.background.primary)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The same paddings.large gap is used above the title and between the title, animation
                // and summary, so the spacing stays even.
                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
                // The title uses the Material3 Text with the subtitle style, while the summary
                // below uses TMText with the overline style. Both fill the full width and are
                // inset by paddings.large on each side, so their left edges line up.
                Text(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(
                            horizontal = LocalTWValues.current.paddings.large,
                            vertical = 0.dp
                        ),
                    text = LocalLanguageService.current.getFormattedString(R.string.PASSWORDCHANGED_CONGRATULATIONS_TEXT),
                    style = getSubtitleTextStyle(),
                    color = LocalTWTheme.current.currentColours.text.primary
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
                // Square animation, literals.illustrationSize on each side. It plays whatever composition the
                // state holds in illustrationSuccess.
                TWLottieAnimation(
                    modifier = Modifier
                        .width(LocalTWValues.current.literals.illustrationSize)
                        .height(LocalTWValues.current.literals.illustrationSize)
                        .align(Alignment.CenterHorizontally),
                    lottieFile = state.illustrationSuccess
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
                // Summary text is padded the same way as the title above so the two blocks align.
                TMText(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(
                            horizontal = LocalTWValues.current.paddings.large,
                            vertical = 0.dp
                        ),
                    text = LocalLanguageService.current.getFormattedString(R.string.PASSWORDCHANGED_SUMMARY),
                    style = getOverlineTextStyle(),
                    color = LocalTWTheme.current.currentColours.text.primary
                )
                // The weighted spacer between the summary and the button takes any leftover height
                // in the column. That gap goes above the button rather than between the other
                // items, which keep their fixed paddings.large spacing.
                Spacer(modifier = Modifier.weight(1f))
                // The button's side inset is paddings.default rather than the paddings.large used
                // for the texts, so its width differs from theirs. The click runs
                // onContinueClicked first and then sends OnContinueListener, in that fixed order,
                // each time it is pressed.
                TWPrimaryButton(
                    text =  LocalLanguageService.current.getFormattedString(R.string.SYSTEMWIDE_CONTINUE),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalTWValues.current.paddings.default, vertical = 0.dp),
                    onClick = {
                        onContinueClicked()
                        onEvent(HSIEnterCurrentAdminPasswordEvent.OnContinueListener)
                    }
                )
                // Bottom gap of paddings.large keeps the button off the lower edge of the scroll
                // content.
                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
            }
        }
    )
}
