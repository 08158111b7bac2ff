/*
 * Renders the ScamShield notification settings screen as a themed scaffold. A top bar holds a back
 * button, a centred title and an iconless balancing button, and the body column holds one heading
 * text. Spacing, colours and localized strings come from composition locals at each recomposition,
 * and no state is kept here. The only user input handled is the back tap, which is passed as
 * ScamShieldNotificationEvent.NavigateBack to the caller's handleAction, so the caller decides
 * what navigation follows.
 */
package com.meldalio.tworld.scamshield.notification

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWIconButton
import com.meldalio.tworld.reusables.buttons.TWIconButtonType
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.buttonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.mediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun ScamShieldNotificationScreen(
    handleAction: (ScamShieldNotificationEvent) -> Unit
) {
    // Supplies the vertical padding placed above and below the body heading.
    val spacing = LocalTWValues.current
    val currentTheme = LocalTWTheme.current
    val colourSet = currentTheme.currentColours
    val localizedStrings = LocalLanguageService.current
    // Used as the top bar's surface tint so the bar matches the scaffold background, which reads
    // the same colour again through LocalTWTheme.
    val bgColor = colourSet.screenBackground.base

    // SpaceBetween in the top bar row pushes the back button and the balancing button to the
    // edges, leaving the title in the middle.
    TWScaffold(modifier = Modifier
        .fillMaxSize()
        .background(LocalTWTheme.current.currentColours.screenBackground.base),
        topBar = {
            TWTopAppBar(
                configuration = TWAppBarConfiguration(
                    optionalLeadingContent = {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Absolute.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // With mergeDescendants set to false, the localized back description
                            // stays on this button's own node instead of being merged upward.
                            TWIconButton(
                                modifier = Modifier.semantics(mergeDescendants = false) {
                                    // Read at composition, so a language change takes effect on
                                    // the next recomposition.
                                    contentDescription =
                                        localizedStrings.getFormattedString(R.string.lbl_scamshield_accessibility_back)
                                            }.semanticModifier(id="scamshield_manage_settings_top_bar_back_button"),
                                iconButtonType = TWIconButtonType.IconButton,
                                iconId = R.drawable.ic_arrow_back,
                                onClickAction = {
                                    handleAction(
                                        ScamShieldNotificationEvent.NavigateBack
                                    )
                                })
                            // The visible text and the content description use the same badge
                            // string, so screen readers announce exactly what is shown.
                            TWText(
                                text = localizedStrings.getFormattedString(R.string.lbl_notification_badge),
                                modifier = Modifier.semantics(mergeDescendants = false) {
                                    contentDescription =
                                        localizedStrings.getFormattedString(R.string.lbl_notification_badge)
                                }.semanticModifier(id="scamshield_manage_settings_top_bar_title"),
                                style = mediumAltTextStyle
                            )
                            // Iconless button balancing the back button on the other side of the title
                            TWIconButton(
                                iconButtonType = TWIconButtonType.IconButton,
                                onClickAction = {}
                            )
                        }
                    },
                    optionalSurfaceTint = bgColor
                )
            )
        }, content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The visible text is the badge label, but the content description replaces it
                // with the notification settings accessibility string. A screen reader therefore
                // hears a fuller label than the one on screen.
                TWText(
                    text = localizedStrings.getFormattedString(R.string.lbl_notification_badge),
                    style = buttonTextStyle,
                    color = colourSet.text.primary,
                    modifier = Modifier
                        .semantics(mergeDescendants = false) {
                            // The same notification settings string is passed again to
                            // semanticModifier further down the chain, together with the element
                            // id.
                            contentDescription =
                                localizedStrings.getFormattedString(R.string.lbl_scamshield_accessibility_notification_settings)
                        }
                        .align(Alignment.CenterHorizontally)
                        .semantics(mergeDescendants = false) {
                            // Marks the node as a heading so screen reader users can jump to it
                            // when navigating by headings.
                            heading()
                        }
                        .padding(
                            start = 0.dp,
                            top = spacing.paddings.vertical,
                            end = 0.dp,
                            bottom = spacing.paddings.vertical
                        )
                        .semanticModifier(
                            localizedStrings.getFormattedString(R.string.lbl_scamshield_accessibility_notification_settings),
                            id="scamshield_manage_settings_text_settings"
                        )
                )
            }
        })
}
