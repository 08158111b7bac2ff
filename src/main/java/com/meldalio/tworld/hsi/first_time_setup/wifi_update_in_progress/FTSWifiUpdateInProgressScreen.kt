/*
 * Draws one first-time-setup step as a stateless composable. Every visible value is read from the
 * FTSWifiUpdateInProgressScreenState it is given, and its only output is an
 * FTSWifiUpdateInProgressEvent passed to onEvent. Inside FTSBaseScreen, a full-size padded column
 * stacks an illustration, a title, a subtitle, a flexible gap and the primary button from top to
 * bottom. Spacing comes from LocalTWValues and text color from LocalTWTheme, so both follow
 * whatever those composition locals provide. The caller owns the state and decides what a Done
 * click does.
 */
package com.meldalio.tworld.hsi.first_time_setup.wifi_update_in_progress

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.overlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.subtitleTextStyle

@Composable
fun FTSWifiUpdateInProgressScreen(
    state: FTSWifiUpdateInProgressScreenState,
    onEvent: (FTSWifiUpdateInProgressEvent) -> Unit
) {
    FTSBaseScreen(false) {
        Column(
            Modifier
                .fillMaxSize()
                .padding(LocalTWValues.current.paddings.contentPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            TWIllustration(
                state.illustrationToShow,
            )

            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.contentPadding))

            TMText(
                text = state.screenTitle,
                modifier = Modifier.fillMaxWidth(),
                style = subtitleTextStyle,
                color = LocalTWTheme.current.colors().text.primary,
            )

            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.contentPadding))

            TMText(
                text = state.screenSubtitle,
                modifier = Modifier.fillMaxWidth(),
                style = overlineTextStyle,
                color = LocalTWTheme.current.colors().text.primary,
            )

            // The weighted spacer with fill set to true takes all the height left in the column.
            // This pins the button near the bottom, above bottomPadding. Without it, the button
            // would sit right under the subtitle.
            Spacer(modifier = Modifier.weight(1f, true))

            // Whether the button is enabled comes from isPrimaryButtonEnabled. A click only emits
            // OnDoneClicked and carries no data.
            TWPrimaryButton(
                text = state.primaryButtonText,
                modifier = Modifier.fillMaxWidth(),
                enabled = state.isPrimaryButtonEnabled,
                onClick = {
                    onEvent(FTSWifiUpdateInProgressEvent.OnDoneClicked)
                }
            )

            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.bottomPadding))
        }
    }
}
