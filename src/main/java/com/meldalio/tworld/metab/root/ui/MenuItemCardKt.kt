/*
 * Builds tappable menu cards for the Me tab. Two wrappers read the screen state and the language
 * service, resolve localized strings, and pass a title, description, icon and click callback to
 * one shared card composable. Clicks never change state here: they leave through the onEvent
 * callback as a MeTabRootEvent, so each recomposition simply re-reads the state. The Magenta pass
 * entry appears only when the state holds a deeplink, while the scam shield entry always appears
 * and only its subtitle varies.
 */
package com.meldalio.tworld.metab.root.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign

import com.meldalio.tworld.metab.root.MeTabRootEvent
import com.meldalio.tworld.metab.root.MeTabRootScreenState
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Emits nothing at all, not even the leading spacer, when state.magentaPassDeeplink is null.
 */
@Composable
fun MagentaPassItem(
    state: MeTabRootScreenState,
    onEvent: (MeTabRootEvent) -> Unit,
) {
    val values = LocalTWValues.current
    val service = LocalLanguageService.current

    // Reading the property once into a local val lets Kotlin smart-cast it to non-null inside the
    // if, and the click lambda captures this same value.
    val magentaPassDeeplink = state.magentaPassDeeplink
    if (magentaPassDeeplink != null) {
        // The gap sits inside the null check, so no empty space is left when the card is hidden.
        Spacer(modifier = Modifier.height(values.paddings.medium))
        MenuItemCard(
            service.getFormattedString(R.string.magenta_pass_menu_heading),
            service.getFormattedString(R.string.magenta_pass_menu_subheading),
            R.drawable.ic_magenta_pass_circle
        ) {
            // The event carries the deeplink captured at composition time, so a tap reports the
            // value that was on screen.
            onEvent(MeTabRootEvent.OnDeeplinkClicked(magentaPassDeeplink))
        }
    }
}

/**
 * Shared layout of leading icon, title and description column, and trailing arrow inside a
 * full-width card. The caller owns the click behaviour and all text, which must already be
 * localized.
 */
@Composable
fun MenuItemCard(
    title: String,
    description: String,
    @DrawableRes icon: Int,
    clickAction: () -> Unit
) {
    val values = LocalTWValues.current
    val theme = LocalTWTheme.current.currentColours()

    // The whole card is the click target. The callback receives no arguments, so callers must
    // capture anything they need.
    TWCard(
        modifier = Modifier.fillMaxWidth(1f).semanticModifier(
            testTag = "me_magenta_pass_card_item"
        ),
        cornerRadius = values.cards.radius,
        onClick = { clickAction() }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(all = values.paddings.medium),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // rely on the two texts instead.
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(values.images.iconSize),
                tint = theme.iconColours.primary,
            )

            Column(
                modifier = Modifier
                    .padding(start = values.paddings.medium),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The 0.9f and 0.8f fractions size the title and the description against the width
                // offered to this column.
                TWText(
                    text = title,
                    modifier = Modifier.fillMaxWidth(0.9f).semanticModifier(
                        testTag = "me_profile_magenta_pass_label"
                    ),
                    style = getHintTextStyle().copy(
                        color = theme.textColors.primary, textAlign = TextAlign.Start
                    )
                )

                Spacer(modifier = Modifier.height(values.literals.width))

                TWText(
                    text = description,
                    modifier = Modifier.fillMaxWidth(0.8f).semanticModifier(
                        testTag = "me_profile_magenta_pass_description"
                    ),
                    style = getSmallTextStyle().copy(
                        color = theme.textColors.secondary, textAlign = TextAlign.Start
                    )
                )
            }

            // The trailing arrow uses a fixed drawable and ignores the icon parameter, so every
            // card shows the same arrow.
            Icon(
                painter = painterResource(id = R.drawable.ic_right_navigation),
                contentDescription = null,
                modifier = Modifier.size(values.images.iconSize),
                tint = theme.iconColours.primary,
            )
        }
    }
}


@Composable
fun ScamShieldItem(
    state: MeTabRootScreenState,
    onEvent: (MeTabRootEvent) -> Unit,
) {
    val values = LocalTWValues.current
    val service = LocalLanguageService.current

    // Unlike the Magenta pass entry, this spacer and card are emitted unconditionally.
    Spacer(modifier = Modifier.height(values.paddings.medium))

    MenuItemCard(
        service.getFormattedString(R.string.scam_shield_menu_heading),
        if (state.isScamBlockOn) {
            service.getFormattedString(R.string.scam_shield_active_menu_subheading)
        } else {
            service.getFormattedString(R.string.scam_shield_not_active_menu_subheading)
        },
        R.drawable.ic_scam_shield,
    ) {
        // The event has no payload, so the receiver of onEvent decides where to navigate.
        onEvent(MeTabRootEvent.NavigateToScamShield)
    }
}
