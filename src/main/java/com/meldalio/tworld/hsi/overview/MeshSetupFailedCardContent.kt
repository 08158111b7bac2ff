/*
 * Builds the body of a card that reports a failed extender setup: a header row with an error
 * illustration beside a title and description, then a hint, a full-width retry button and a
 * gradient divider. All spacing, sizes and colours come from the values and theme composition
 * locals, and every string is resolved through the language service. The composable keeps no
 * state; its only outward effect is calling onTryAgainClick from the button.
 */
package com.meldalio.tworld.hsi.overview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallAltTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
internal fun MeshSetupFailedCardContent(
    onTryAgainClick: () -> Unit,
) {
    // These locals are read during composition, so a change in any provider recomposes the card
    // with the new paddings, colours and strings.
    val values = LocalTWValues.current
    val theme = LocalTWTheme.current
    val languageService = LocalLanguageService.current

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the header row is padded by medium on all sides, while the lower column uses large
        // start and end insets, so the hint is not aligned with the illustration's edge.
        Row(
            modifier = Modifier.padding(values.paddings.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Padding comes after size, so it shrinks the drawable inside the fixed
            // illustrationSize box instead of making the box larger.
            TWIllustration(
                illustration = R.drawable.white_hsi_router_error,
                modifier = Modifier
                    .size(values.literals.illustrationSize)
                    .padding(values.paddings.small),
            )

            Spacer(modifier = Modifier.width(values.paddings.medium))

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The title uses the button style in the primary colour, and the description below
                // uses the secondary colour, which sets the two text levels apart.
                TMText(
                    text = languageService.getFormattedString(R.string.extender_setup_failed_title),
                    style = getButtonTextStyle(),
                    color = theme.currentColours().text.primary,
                )

                Spacer(modifier = Modifier.height(values.paddings.small))

                TMText(
                    text = languageService.getFormattedString(R.string.extender_setup_failed_description),
                    style = getSmallAltTextStyle(),
                    color = theme.currentColours().text.secondary,
                )
            }
        }

        // There is no top padding here, because the header row's medium bottom padding already
        // separates the hint from the header.
        Column(
            modifier = Modifier.padding(
                start = values.paddings.large,
                end = values.paddings.large,
                bottom = values.paddings.medium,
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TMText(
                text = languageService.getFormattedString(R.string.extender_troubleshoot_card_hint),
                style = getLabelTextStyle(),
                color = theme.currentColours().text.primary,
            )

            Spacer(modifier = Modifier.height(values.paddings.large))

            // The button fills the column's width minus its large start and end padding, and its
            // click only calls onTryAgainClick without passing any value.
            TWOutlinedButton(
                modifier = Modifier
                    .fillMaxWidth(),
                text = languageService.getFormattedString(R.string.extender_setup_again),
                onClick = { onTryAgainClick() },
            )

            // This spacer and the column's bottom padding add up to two medium gaps between the
            // button and the divider.
            Spacer(modifier = Modifier.height(values.paddings.medium))
        }

        // The divider is a full-width Spacer of dividerHeight. the mesh troubleshoot end gradient supplies the colours
        // for the horizontal gradient.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(values.literals.dividerHeight)
                .background(Brush.horizontalGradient(theme.currentColours().meshTroubleshootGradient.endGradient))
        )
    }
}
