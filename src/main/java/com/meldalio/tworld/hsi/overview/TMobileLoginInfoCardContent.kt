/*
 * Renders a dismissible sign-in info card with a title row and close icon, an explanatory caption,
 * and a full-width primary button. The card holds only the onEvent callback and reports both user
 * actions through it. The close icon sends HSIOverviewEvent.OnSignInCloseButtonClick through
 * TMobileLoginInfoCardCloseAction, and the button sends HSIOverviewEvent.OntMobileIdClick through
 * TMobileLoginInfoCardIdAction. Each action object is remembered with onEvent as its key, so the
 * same handler instance is reused across recompositions until a different callback arrives.
 */
package com.meldalio.tworld.hsi.overview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

class TMobileLoginInfoCardContent (
    private val onEvent: (HSIOverviewEvent) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Local copy, so the remember blocks below key on and capture the callback value rather
        // than the class instance.
        val onEvent = onEvent
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(LocalTWValues.current.literals.cardPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween pushes the title and the close icon to opposite ends of the full-width
            // row, and both stay top-aligned if the title wraps onto several lines.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                TWText(
                    text = LocalLanguageService.current.getFormattedString(R.string.twelve),
                    textStyle = getSubtitleTextStyle(),
                    textColor = LocalTWTheme.current.currentColours.textColours.primary,
                )
                // A null contentDescription leaves the icon without a spoken label for
                // accessibility services.
                Icon(
                    painter = painterResource(id = R.drawable.ic_close_s_24),
                    contentDescription = null,
                    modifier = Modifier
                        .size(LocalTWValues.current.literals.iconSize)
                        .clickable(
                            onClick = remember(onEvent) { TMobileLoginInfoCardCloseAction(onEvent) }
                        ),
                    tint = LocalTWTheme.current.currentColours.textColours.primary
                )
            }
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.login_everywhere),
                textStyle = getCaptionTextStyle(),
                textColor = LocalTWTheme.current.currentColours.textColours.primary,
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
             // Spacing grows down the card, with a medium gap under the title row and a large gap
             // above this button.
             TWPrimaryButton(
                 text = LocalLanguageService.current.getFormattedString(R.string.register),
                 modifier = Modifier.fillMaxWidth(),
                 onClick = remember(onEvent) { TMobileLoginInfoCardIdAction(onEvent) }
             )
        }
    }

}
