/*
 * Draws the setup-complete screen as a stateless composable: it reads only the illustration from
 * FTSSuccessScreenState and reports its single button press through onEvent, leaving the response
 * to the caller. Text comes from LocalLanguageService, and spacing, colours and text styles come
 * from the TW composition locals. A language or theme change therefore reaches the layout without
 * new parameters. The column stacks illustration, title and subtitle from the top and pins the
 * button to the bottom.
 */
package com.meldalio.tworld.hsi.first_time_setup.success

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun FTSSuccessScreen(
    state: FTSSuccessScreenState,
    onEvent: (FTSSuccessScreenEvents) -> Unit
) {
    FTSBaseScreen(
        false,
        content = {
            Column(
                modifier = Modifier
                    .padding(LocalTWValues.current.paddings.screenPadding),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Spacer(modifier = Modifier.height(LocalTWValues.current.literals.topSpacing))
                // The only state value read, passed to TWIllustration unchanged.
                TWIllustration(state.illustrationToShow)
                Spacer(modifier = Modifier.height(LocalTWValues.current.literals.textSpacing))
                TWText(
                    text = LocalLanguageService.current.getFormattedString(R.string.success_initial_title),
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalTWTheme.current.currentColours().text.primary,
                    style = getSubtitleTextStyle()
                )
                // This gap reads textSpacing from paddings, while the gap above the title reads it
                // from literals, so the two spaces can differ.
                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.textSpacing))
                TWText(
                    text = LocalLanguageService.current.getFormattedString(R.string.success_sub_title),
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalTWTheme.current.currentColours().text.primary,
                    style = getOverlineTextStyle()
                )
                // Takes up all leftover column height, which pushes the button to the bottom edge,
                // and shrinks to zero when the content above fills the height.
                Spacer(modifier = Modifier.weight(1f))
                // The click only emits OnLetsGoClick; leaving the flow is up to whoever handles
                // the event.
                TWPrimaryButton(
                    text = LocalLanguageService.current.getFormattedString(R.string.success_lets_go),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        onEvent(FTSSuccessScreenEvents.OnLetsGoClick)
                    })
            }
        }
    )
}
