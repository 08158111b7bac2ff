/*
 * Draws the video-call error screen from an ErrorScreenState and reports taps through onEvent,
 * holding no state of its own. Colours and spacings come from the theme and value composition
 * locals read at the top. The column stacks the illustration, heading and description at the top
 * and, after a flexible spacer, a full-width primary button and a centred text link at the bottom.
 * The button sends OnSuccessClicked and the text link sends OnCancelClicked, and what either one
 * then does is left to the caller.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.errorscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBoldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle

@Composable
fun VideoCallErrorScreen(
    state: ErrorScreenState,
    onEvent: (ErrorScreenEvent) -> Unit,
) {
    // These are read from composition locals on every recomposition, so a change of theme or
    // values restyles the screen without any new parameters.
    val literals = LocalTWValues.current.literals
    val colors = LocalTWTheme.current.currentColours
    val paddings = LocalTWValues.current.paddings

    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(colors.screenBackground.backgroundColor)
                .padding(paddings.extraLarge),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(paddings.screenTop))
        // state.image is passed through unchanged; the view model sets it to a drawable only for
        // page 1, and on any other page it stays at its starting -1.
        TWIllustration(state.image)
        Spacer(modifier = Modifier.height(paddings.sectionSpacing))
        TWText(
            text = state.heading,
            modifier = Modifier.fillMaxWidth(),
            color = colors.text.surface,
            style = getBoldBodyTextStyle(),
        )
        Spacer(modifier = Modifier.height(paddings.extraLarge))
        TWText(text = state.content,
            modifier = Modifier.fillMaxWidth(),
            color = colors.text.surface,
            style = getOverlineTextStyle())
        // The weighted spacer takes all the height left over in the fillMaxSize column and pushes
        // the button and cancel text to the bottom edge; without it they would sit right under the
        // description.
        Spacer(modifier = Modifier.weight(1f))
        TWPrimaryButton(
            text = state.successButton,
            modifier = Modifier.fillMaxWidth(),
            onClick = { onEvent(ErrorScreenEvent.OnSuccessClicked) },
        )
        Spacer(modifier = Modifier.height(paddings.extraLarge))
        val verticalSpacing = literals.verticalSpacing
        // Cancel is styled text rather than a button. Its align call overrides the column's Start
        // alignment for this child only, and because padding comes before clickable, the vertical
        // padding lies outside the tappable area.
        TWText(
            text = state.cancelButton,
            modifier =
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(vertical = verticalSpacing)
                    .clickable { onEvent(ErrorScreenEvent.OnCancelClicked) },
            style = getButtonTextStyle().copy(color = colors.primary.main),
            textAlign = TextAlign.Center,
        )
    }
}
