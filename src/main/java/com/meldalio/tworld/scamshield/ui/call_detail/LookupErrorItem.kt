/*
 * Draws one card for a lazy list that tells the user a lookup failed and offers a retry. The class
 * keeps its colours, spacing values, language service and event handler from construction, and its
 * composable invoke reads them to lay out a centred warning icon, a localised error message and a
 * tappable retry text. Tapping the retry text sends ScamShieldCallDetailEvent.TryAgain to the
 * handler passed in, so whoever builds the item decides what the retry does.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Colours, values and service are fixed for each instance. handleAction is the only way the item
 * reports back out, and the only event it is ever called with is TryAgain.
 */
private class LookupErrorItem(
    private val colours: TWColours,
    private val values: TWValues,
    private val service: LanguageService,
    private val handleAction: (ScamShieldCallDetailEvent) -> Unit,
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {

        // The horizontal padding comes before fillMaxWidth, so the card fills the width left after
        // a large inset on each side. The corner radius is read from LocalTWValues rather than the
        // constructor's values, so it follows whatever TWValues is provided higher in the tree.
        TWCard(
            backgroundColor = colours.card.background,
            cornerRadius = LocalTWValues.current.cards.cornerRadius,
            modifier = Modifier
                .padding(
                    start = values.paddings.large,
                    end = values.paddings.large
                )
                .wrapContentSize()
                .fillMaxWidth()
        ) {
            // These are shortcuts for the theme values used below. padding sets the vertical space
            // above and below the row.
            val padding = values.literals.padding
            val paddings = values.paddings
            val textColours = colours.text
            // Center arrangement puts the single Column in the middle of the full-width row, and
            // the Column then centres each child, so the icon and both texts share one vertical
            // axis.
            Row(
                modifier = Modifier
                    .padding(top = padding, bottom = padding)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // A null contentDescription marks the icon as decorative for accessibility
                    // services, leaving the message text to carry the meaning.
                    Icon(
                        painter = painterResource(id = R.drawable.vector_icon_warning),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(paddings.small)
                            .semanticModifier(
                                id = "scam_shield_call_detail_icon_warning"
                            ),

                        tint = colours.imagesTint.primary
                    )
                    // invisibleToUser hides this node from accessibility services.
                    // semanticModifier is given the same localised string as its label, so the
                    // shown text and the label come from one resource.
                    TMText(
                        color = textColours.surface,
                        modifier = Modifier
                            .padding(top = paddings.xSmall)
                            .semantics { invisibleToUser() }
                            .semanticModifier(
                                id = "scam_shield_call_detail_text_label_lookup_error",
                                label = service.getFormattedString(R.string.scam_shield_call_detail_lookup_error)
                            ),
                        text = service.getFormattedString(R.string.scam_shield_call_detail_lookup_error),
                        style = getButtonTextStyle(),
                        textAlign = TextAlign.Center
                    )
                    // Because padding comes before clickable, the small top gap lies outside the
                    // tap area and only the text itself receives the click. The disabled text
                    // colour sets only its look; the click handler stays active.
                    TMText(
                        color = textColours.disabled,
                        modifier = Modifier
                            .padding(top = paddings.small)
                            .semantics { invisibleToUser() }
                            .clickable {
                                // Every tap sends a TryAgain event, and repeated taps are not
                                // filtered here.
                                handleAction(ScamShieldCallDetailEvent.TryAgain)
                            }
                            .semanticModifier(
                                id = "scam_shield_call_detail_button_try_again",
                                label = service.getFormattedString(R.string.scam_shield_call_detail_button_try_again)
                            ),
                        text = service.getFormattedString(R.string.scam_shield_call_detail_button_try_again),
                        style = getButtonTextStyle(),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
