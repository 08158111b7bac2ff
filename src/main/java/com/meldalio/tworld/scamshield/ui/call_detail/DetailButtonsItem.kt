package com.meldalio.tworld.scamshield.ui.call_detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues
import com.meldalio.tworld.scamshield.utils.CallDispositionId
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.StringsEnum

/**
 * Row of three disposition cards: mark as spam, other and identify. Premium users send an event;
 * other users only update the view model's selected disposition.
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

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Only the spam and identify cards use this alpha. The middle card is never dimmed,
        // whether or not the user is premium.
        val spamButtonAlpha =
            if (uiState.isPremium) ssTWValues.weightValue.premiumAlpha else ssTWValues.weightValue.nonPremiumAlpha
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
            // Without premium this card has the disabled text colour as its background instead of
            // its disposition colour.
            TWCard(
                modifier = Modifier
                    .alpha(spamButtonAlpha)
                    .weight(1f, true)
                    .height(values.literals.cardHeight)
                    .padding(start = values.paddings.small, end = values.paddings.small)
                    .semantics {
                        // All three cards use the same "card" locale key, so this label does not
                        // tell them apart.
                        contentDescription = languageService.getLocaleString("card")
                        // Role.Button lets accessibility services announce the card as a button.
                        role = Role.Button
                    },
                elevation = LocalTWValues.current.cards.elevation,
                backgroundColor = if (uiState.isPremium) dispositionItemColor(
                    uiState = uiState,
                    colours = colours,
                    dispositionItemId = CallDispositionId.DISPOSITION_1
                ) else colours.text.disabled,
                onClick = {
                    if (uiState.isPremium) {
                        // The literal 1 pairs with DISPOSITION_1, which is used for the colour and
                        // the non-premium path. Change them together.
                        handleAction(
                            ScamShieldCallDetailEvent.SetCallDispositionEvent(
                                1,
                                null
                            )
                        )
                    } else {
                        // Non-premium clicks send no event. Only the view model's selection
                        // changes.
                        viewModel.setCallDispositionId(CallDispositionId.DISPOSITION_1)
                    }
                }
            ) {
                CallDispositionContent(
                    colours = colours,
                    values = values,
                    dItemIcon = R.drawable.ic_flag_outlined,
                    dItemText = languageService.getLocaleString(StringsEnum.SCAMSHIELD_CALL_LIST_MARK_AS_SPAM),
                    languageId = languageService.getCurrentLanguage().id
                )
            }
            // This card is always fully opaque and always has its disposition colour, with or
            // without premium.
            TWCard(
                modifier = Modifier
                    .weight(1f, true)
                    .height(values.literals.cardHeight)
                    .padding(start = values.paddings.small, end = values.paddings.small)
                    .semantics {
                        contentDescription = languageService.getLocaleString("card")
                        role = Role.Button
                    },
                elevation = LocalTWValues.current.cards.elevation,
                backgroundColor = dispositionItemColor(
                    uiState = uiState,
                    colours = colours,
                    dispositionItemId = CallDispositionId.DISPOSITION_0
                ),
                onClick = {
                    if (uiState.isPremium) {
                        // The literal 0 pairs with DISPOSITION_0, which is used for this card's
                        // colour and its non-premium path.
                        handleAction(ScamShieldCallDetailEvent.SetCallDispositionEvent(0, null))
                    } else {
                        viewModel.setCallDispositionId(CallDispositionId.DISPOSITION_0)
                    }
                }
            ) {
                CallDispositionContent(
                    colours = colours,
                    values = values,
                    dItemIcon = R.drawable.ic_info,
                    dItemText = languageService.getLocaleString(StringsEnum.SCAMSHIELD_CALL_LIST_OTHER),
                    languageId = languageService.getCurrentLanguage().id
                )
            }
            // Here alpha comes after weight, while the spam card has it before. The dimming is the
            // same because weight only sets parent data for the Row.
            TWCard(
                modifier = Modifier
                    .weight(1f, true)
                    .alpha(spamButtonAlpha)
                    .height(values.literals.cardHeight)
                    .padding(start = values.paddings.small, end = values.paddings.small)
                    .semantics {
                        contentDescription = languageService.getLocaleString("card")
                        role = Role.Button
                    },
                elevation = LocalTWValues.current.cards.elevation,
                backgroundColor = if (uiState.isPremium) dispositionItemColor(
                    uiState = uiState,
                    colours = colours,
                    dispositionItemId = CallDispositionId.DISPOSITION_3
                ) else colours.text.disabled,
                onClick = {
                    if (uiState.isPremium) {
                        // The literal 3 pairs with DISPOSITION_3, which is used for this card's
                        // colour and its non-premium path.
                        handleAction(ScamShieldCallDetailEvent.SetCallDispositionEvent(3, null))
                    } else {
                        viewModel.setCallDispositionId(CallDispositionId.DISPOSITION_3)
                    }
                }
            ) {
                CallDispositionContent(
                    colours = colours,
                    values = values,
                    dItemIcon = R.drawable.ic_check_shield,
                    dItemText = languageService.getLocaleString(StringsEnum.SCAMSHIELD_CALL_LIST_IDENTIFY),
                    languageId = languageService.getCurrentLanguage().id
                )
            }
        }
    }
}
