/*
 * Renders the last page of the setup success step inside the shared FTSBaseScreen: an illustration
 * taken from the caller's state, a localized title and support line, and a full-width done button
 * below a flexible gap. The composable keeps no state of its own. Its only output is the
 * OnDoneClick event sent through onEvent when the button is tapped, so whatever handles that event
 * decides what happens next.
 */
package com.meldalio.tworld.hsi.first_time_setup.all_set.success

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
internal fun FTSYouAreAllSetSuccessScreen(
    state: FTSYouAreAllSetSuccessScreenState,
    onEvent: (FTSYouAreAllSetSuccessEvent) -> Unit,
) {
    FTSBaseScreen(false) {
        // Top arrangement stacks the children from the top edge; horizontal centering mainly
        // affects the illustration, since the texts and button already fill the width.
        Column(
            modifier = Modifier
                .padding(LocalTWValues.current.paddings.page),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The drawable resource comes straight from state, so the caller chooses which image
            // appears here.
            TWIllustration(illustration = state.illustrationToShow)

            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.page))

            TWText(
                text = LocalLanguageService.current.getFormattedString(
                    R.string.fts_you_are_all_set_success_title
                ),
                modifier = Modifier.fillMaxWidth(),
                color = LocalTWTheme.current.currentColours.text.primary,
                style = getSubtitleTextStyle(),
            )

            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))

            TWText(
                text = LocalLanguageService.current.getFormattedString(
                    R.string.fts_you_are_all_set_success_support
                ),
                modifier = Modifier.fillMaxWidth(),
                color = LocalTWTheme.current.currentColours.text.primary,
                style = getOverlineTextStyle(),
            )

            // The weighted spacer takes the height the column has left after its other children,
            // so the button sits at the bottom of that space.
            Spacer(modifier = Modifier.weight(1f))

            TWPrimaryButton(
                text = LocalLanguageService.current.getFormattedString(
                    R.string.fts_you_are_all_set_success_button
                ),
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    onEvent(FTSYouAreAllSetSuccessEvent.OnDoneClick)
                },
            )
        }
    }
}
