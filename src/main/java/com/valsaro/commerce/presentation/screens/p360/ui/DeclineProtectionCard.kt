/*
 * Renders a card that lets the user decline a protection plan, and asks for confirmation in a
 * dialog before reporting the choice to the caller. The card keeps no selection of its own.
 * declineSelected comes from the caller and changes only when the dialog's decline button calls
 * onDeclineSelected. The only local state is whether the dialog is shown. Each tap, dialog view
 * and dialog button is also reported through onEvent as a ProtectionPlanEvent, so the caller
 * receives both these events and the selection change.
 */
package com.valsaro.commerce.presentation.screens.p360.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.shimmers.shimmer
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLargeBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallAltTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanEvent
import com.valsaro.core.designsystem.theme.TMOTheme

@Suppress("FunctionName")
@Composable
internal fun DeclineProtectionCard(
    declineSelected: Boolean,
    isLoading: Boolean,
    onEvent: (ProtectionPlanEvent) -> Unit,
    onDeclineSelected: (Boolean) -> Unit,
) {
    val languageService = LocalLanguageService.current
    // Local flag that controls the confirmation dialog. Every path flips it instead of setting a
    // value, so each close path depends on the flag being true while the dialog is on screen.
    var showDeclinePopup by remember { mutableStateOf(false) }
    val borderColour: Color

    // The outer card border uses the secondary text colour once decline is chosen, which is
    // stronger than the secondary outline used otherwise.
    if (declineSelected) {
        borderColour = TMOTheme.colorScheme.text.secondary
    } else {
        borderColour = TMOTheme.colorScheme.outline.secondary
    }

    TWCard(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(size = TWValues.literals.small))
            .padding(TWValues.literals.cardPadding),
        cornerRadius = TWValues.literals.cardRadius,
        backgroundColor = LocalTWTheme.current.currentColours().surface.card,
        borderColor = borderColour
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(TWValues.literals.medium),
            verticalArrangement = Arrangement.spacedBy(TWValues.literals.medium, Alignment.CenterVertically)
        ) {
            // The selected box border follows the system theme
            val boxBorderColour = if (isSystemInDarkTheme()) {
                TMOTheme.colorScheme.accent.tint
            } else {
                TMOTheme.colorScheme.accent.primary
            }

            // Both texts pass isLoading to shimmer, so they show a loading placeholder until the
            // data arrives.
            Text(
                text = languageService.getFormattedString(R.string.declineProtectionSubtitle),
                color = TMOTheme.colorScheme.text.primary,
                style = getLargeBodyTextStyle(),
                modifier = Modifier
                    .fillMaxWidth()
                    .shimmer(isLoading)
            )

            Text(
                text = languageService.getFormattedString(R.string.declineProtectionText),
                color = TMOTheme.colorScheme.text.secondary,
                style = getBodyTextStyle(),
                modifier = Modifier
                    .fillMaxWidth()
                    .shimmer(isLoading)
            )
            // The click event is sent on every tap, even while loading or after decline is already
            // chosen. Only opening the dialog is gated. For example, with declineSelected true and
            // isLoading false, the event fires but the dialog stays closed, so this box cannot
            // undo a decline.
            val onClick: () -> Unit = {
                onEvent(ProtectionPlanEvent.OnDeclineProtectionPlanClicked)
                if (!isLoading) {
                    if (!declineSelected) {
                        // A flip, not a set. Here the flag is false, so the flip opens the dialog.
                        showDeclinePopup = !showDeclinePopup
                    }
                }
            }
            // clickable comes before clip and border in the chain, so the click indication sits
            // outside the clip and is not bounded by the rounded shape.
            Box(
                modifier = Modifier
                    .clickable(onClick = onClick)
                    .clip(shape = MaterialTheme.shapes.medium)
                    .border(
                        width = TWValues.literals.borderThin,
                        color = if (declineSelected) {
                            // The theme-dependent accent colour is used only for the declined
                            // state. The undeclined box uses the primary text colour.
                            boxBorderColour
                        } else {
                            TMOTheme.colorScheme.text.primary
                        },
                        MaterialTheme.shapes.medium
                    ),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(TWValues.literals.small),
                ) {
                    val padding = TWValues.literals.small
                    if (declineSelected) {
                        // The icon appears only once decline is chosen. Its semantics are cleared,
                        // so screen readers skip its description and read only the Text label
                        // beside it, which uses the same string.
                        Image(
                            painter = painterResource(id = R.drawable.img_decline_icon),
                            contentDescription = languageService.getFormattedString(
                                R.string.ado_decline_button_clicked
                            ),
                            modifier = Modifier
                                .padding(start = padding, top = padding, bottom = padding)
                                .clearAndSetSemantics { /*Do nothing*/ },
                            alignment = Alignment.Center,
                            colorFilter = ColorFilter.tint(
                                LocalTWTheme.current.currentColours().icon.tint,
                                blendMode = BlendMode.SrcIn
                            )
                        )
                    }

                    // Padding follows the icon. When declined, the start padding shrinks to
                    // extraSmall because the icon already adds its own start padding. Otherwise
                    // the label has medium padding on both sides so the box keeps its width
                    // without an icon.
                    Text(
                        text = if (declineSelected) {
                            languageService.getFormattedString(
                                R.string.ado_decline_button_clicked
                            )
                        } else {
                            languageService.getFormattedString(R.string.ado_decline_button)
                        },
                        color = if (declineSelected) {
                            TMOTheme.colorScheme.text.secondary
                        } else {
                            TMOTheme.colorScheme.text.primary
                        },
                        style = getSmallAltTextStyle(),
                        modifier = Modifier
                            .padding(
                                start = if (declineSelected) {
                                    TWValues.literals.extraSmall
                                } else {
                                    TWValues.literals.medium
                                },
                                top = TWValues.literals.small,
                                end = if (declineSelected) {
                                    TWValues.literals.small
                                } else
                                    TWValues.literals.medium,
                                bottom = TWValues.literals.small
                            ),
                        textAlign = TextAlign.Center
                    )

                }
            }
        }
    }

    // The dialog stays in composition while the flag is true. Leaving this branch removes the
    // dialog and its effect together.
    if (showDeclinePopup) {
        // Because the key is Unit, the effect runs once each time the dialog enters composition.
        // Reopening the dialog sends the viewed event again, while recomposing it does not.
        LaunchedEffect(Unit) {
            onEvent(ProtectionPlanEvent.OnDeclineProtectionPanPopupViewed)
        }
        // Go back closes the dialog and sends no event. Decline sends the selected event, then
        // passes !declineSelected. The dialog opens only while declineSelected is false, so this
        // normally passes true. Dismissing sends the cancel event. Every handler flips the flag
        // from true to false, which closes the dialog.
        TWPrimaryDialog(
            titleText = languageService.getFormattedString(R.string.declineTitle),
            subTitleText = languageService.getFormattedString(R.string.accessoryDeclineDescription),
            rightButtonText = languageService.getFormattedString(R.string.goBack),
            leftButtonText = languageService.getFormattedString(R.string.decline),
            onRightButtonClick = {
                showDeclinePopup = !showDeclinePopup
            },
            onLeftButtonClick = {
                onEvent(ProtectionPlanEvent.OnDeclineProtectionPanPopupSelected)
                onDeclineSelected(!declineSelected)
                showDeclinePopup = !showDeclinePopup
            },
            onDismissRequest = {
                onEvent(ProtectionPlanEvent.OnDeclineProtectionPanPopupCanceled)
                showDeclinePopup = !showDeclinePopup
            },
        )
    }
}
