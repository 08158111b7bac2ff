/*
 * Draws a card with a text label and an outlined button stacked on the left and an image on the
 * right, and passes button clicks to the caller's callback. Strings come from
 * LocalLanguageService, spacing from LocalTWValues and the label colour from LocalTWTheme, all
 * read from the composition, so the card follows whatever language, sizes and theme surround it.
 * Fixed test tags mark the label, button and image for UI tests.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
internal fun SyncUpKidsWatchCardItem(
    onLoginButtonClick: () -> Unit
) {
    // The card takes all the space its parent allows, inset by large horizontal and medium
    // vertical padding; there is no modifier parameter, so only the parent layout controls its
    // size.
    TWCard(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = LocalTWValues.current.paddings.large, vertical = LocalTWValues.current.paddings.medium)
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(all = LocalTWValues.current.paddings.medium),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weights 2f and 1f split the row width left after padding and the fixed spacer: with
            // 300dp left, the column gets 200dp and the image 100dp. SpaceEvenly spreads the
            // label, button and spacers over the column's height.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(2f),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start
            ) {
                TWText(
                    text = LocalLanguageService.current.getFormattedString(R.string.connect_home_sheet_kids_watch_card_buying_guide_label),
                    style = getOverlineTextStyle(),
                    color = LocalTWTheme.current.currentColours.text.primary,
                    modifier = Modifier
                        .semanticModifier(testTag = "connect_home_sheet_kids_watch_card_label")
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.small))

                // The end padding keeps the button off the image side; a click calls
                // onLoginButtonClick with no arguments.
                TWOutlinedButton(
                    text = LocalLanguageService.current.getFormattedString(R.string.connect_home_sheet_kids_watch_card_buying_guide_button),
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            end = LocalTWValues.current.paddings.medium
                        ),
                    testTag = "connect_home_sheet_kids_watch_card_button",
                    onClick = { onLoginButtonClick() }
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.small))
            }
            // This fixed gap is taken out of the row width before the weights divide what remains.
            Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.small))

            // A null contentDescription keeps the image out of accessibility announcements; its
            // width is the one-third weight share.
            Image(
                painter = painterResource(R.drawable.connect_sync_up_kids_watch_card_image),
                modifier = Modifier
                    .weight(1f)
                    .semanticModifier(testTag = "connect_home_sheet_kids_watch_card_image"),
                contentDescription = null
            )
        }
    }

}

/**
 * Renders the card in the IDE preview with a click handler that does nothing.
 */
@Preview
@Composable
private fun Preview() {
    SyncUpKidsWatchCardItem(
        onLoginButtonClick = {}
    )
}
