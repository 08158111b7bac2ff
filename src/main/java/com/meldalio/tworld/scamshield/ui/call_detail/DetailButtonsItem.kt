/*
 * Lays out the call-detail disposition controls as one full-width Row of three equally weighted
 * TWCard buttons, each coloured by dispositionItemColor for its own CallDispositionId. Each card
 * gets its click handler, accessibility semantics and inner content from separate helper objects.
 * Those helpers are built from uiState and invoked in place, so this class only arranges and
 * styles the cards. The premium flag changes the alpha and background of the two outer cards only.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues
import com.meldalio.tworld.scamshield.utils.CallDispositionId
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Row of three disposition cards: block, allow and send to voicemail. A tap toggles that
 * disposition; block and voicemail only react for premium users.
 */
internal class DetailButtonsItem(
    private val uiState: ScamShieldCallDetailState,
    private val ssTWValues: ScamShieldValues,
    private val values: TWValues,
    private val colours: TWColours,
    private val languageService: LanguageService,
    private val viewModel: ScamShieldCallDetailViewModel,
    private val handleAction: (ScamShieldCallDetailEvent) -> Unit
) {

    /**
     * Because invoke is an operator, callers render the row as item() from a composable. uiState
     * is a constructor value, so a new state only shows when a new DetailButtonsItem is built with
     * it.
     */
    @Composable
    operator fun invoke() {
        // Only the block and voicemail cards use this alpha. The middle card is never dimmed,
        // whether or not the user is premium.
        val spamButtonAlpha =
            if (uiState.isPremium == true) ssTWValues.weightValue.f1 else ssTWValues.weightValue.f05
        // The Row has start, end and top padding but none at the bottom, so spacing below the row
        // is left to its parent.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = values.paddings.large,
                    top = values.paddings.medium,
                    end = values.paddings.large
                ),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The first card uses DISPOSITION_1. With isPremium null or false it gets the disabled
            // text colour instead of the disposition colour, so a missing premium flag styles it
            // as non-premium.
            TWCard(
                modifier = Modifier
                    .alpha(spamButtonAlpha)
                    .weight(1f, true)
                    .height(values.literals.cardHeight)
                    .padding(start = values.paddings.small, end = values.paddings.small)
                    .semantics {
                        // A new label helper is built each time the semantics block runs, and it
                        // writes its properties straight into this receiver.
                        DetailButtonsLabelSemantics(uiState, languageService)(this)
                        // The role is set after the helper runs, so Button replaces any role the
                        // helper may have assigned.
                        role = Role.Button
                    },
                elevation = LocalTWValues.current.cards.elevation,
                backgroundColor = if (uiState.isPremium == true) dispositionItemColor(
                    uiState = uiState,
                    colors = colours,
                    item = CallDispositionId.DISPOSITION_1
                ) else colours.text.disabled,
                onClick = DetailButtonsBlockClick(uiState, viewModel, handleAction)
            ) {
                // The card body is built from the same uiState, colours, values and
                // languageService as the card itself, so its text and tint follow the same state
                // snapshot.
                DetailButtonsBlockContent(uiState, colours, values, languageService)()
            }
            // The middle card uses DISPOSITION_0 and always gets its disposition colour. Its click
            // helper takes viewModel before uiState, unlike the other two cards.
            TWCard(
                modifier = Modifier
                    .weight(1f, true)
                    .height(values.literals.cardHeight)
                    .padding(start = values.paddings.small, end = values.paddings.small)
                    .semantics {
                        // As with the first card, the helper fills in the semantics first and the
                        // Button role is applied on top of it.
                        DetailButtonsSemantics4(uiState, languageService)(this)
                        role = Role.Button
                    },
                elevation = LocalTWValues.current.cards.elevation,
                backgroundColor = dispositionItemColor(
                    uiState = uiState,
                    colors = colours,
                    item = CallDispositionId.DISPOSITION_0
                ),
                onClick = DetailButtonsClick5(viewModel, uiState, handleAction)
            ) {
                // The content helper for the middle card gets the same four arguments as the block
                // card's content.
                DetailButtonsContent6(uiState, colours, values, languageService)()
            }
            // Here alpha comes after weight, while the block card has it before. The dimming is the
            // same because weight only sets parent data for the Row.
            TWCard(
                modifier = Modifier
                    .weight(1f, true)
                    .alpha(spamButtonAlpha)
                    .height(values.literals.cardHeight)
                    .padding(start = values.paddings.small, end = values.paddings.small)
                    .semantics {
                        // The Button role is again assigned after the helper, so it holds for this
                        // card as well.
                        DetailButtonsSemantics7(uiState, languageService)(this)
                        role = Role.Button
                    },
                elevation = LocalTWValues.current.cards.elevation,
                backgroundColor = if (uiState.isPremium == true) dispositionItemColor(
                    uiState = uiState,
                    colors = colours,
                    item = CallDispositionId.DISPOSITION_3
                ) else colours.text.disabled,
                onClick = DetailButtonsClick8(uiState, viewModel, handleAction)
            ) {
                // The content of the last card is drawn at the same alpha as its card, because it
                // sits inside the dimmed modifier chain.
                DetailButtonsContent9(uiState, colours, values, languageService)()
            }
        }
    }
}
