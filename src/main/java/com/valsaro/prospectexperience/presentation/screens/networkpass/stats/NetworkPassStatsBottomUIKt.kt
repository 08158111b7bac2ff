/*
 * Builds the lower part of the network pass stats screen from a NetworkPassStatsState, and turns
 * taps into NetworkPassStatsEvent values handed to the caller's onEvent. BottomUI lists the
 * state's bottom menu items in one card, each drawn by BottomItemUI, and then always adds a terms
 * link. ShareNetworkPassUI and SwitchNetworkPassUI each draw a promotional card only while their
 * visibility flag in the state is true. None of these functions keeps state of its own: what is
 * shown follows the state, and every action goes out through onEvent.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponseItem
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getBoldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.button.TMOPrimaryButtonSize
import com.valsaro.core.designsystem.view.button.TMOSecondaryButtonSize
import com.valsaro.core.designsystem.view.link.TMOLinkSize
import com.valsaro.core.designsystem.view.link.TMOLinkWithOnClick
import com.valsaro.prospectexperience.R
import com.valsaro.prospectexperience.presentation.screens.networkpass.widgets.OnComposeLoadAnalytics

/**
 * Needs a ColumnScope receiver because the terms link aligns itself horizontally inside the
 * caller's column. The menu card is drawn only when bottomItems has entries, but the terms link
 * below it is drawn in every case, even for an empty list.
 */
@Composable
fun ColumnScope.BottomUI(
    state: NetworkPassStatsState,
    onEvent: (NetworkPassStatsEvent) -> Unit
) {
    state.bottomItems.let { list ->
        if (list.isNotEmpty()) {
            // All menu items share this single card, so the dividers drawn by BottomItemUI are the
            // only separation between rows.
            TWCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = LocalTWValues.current.paddings.medium,
                        end = LocalTWValues.current.paddings.medium,
                        bottom = LocalTWValues.current.paddings.small
                    ),
                cornerRadius = LocalTWValues.current.cards.radius,
                backgroundColor = LocalTWTheme.current.currentColours.background.primary
            ) {
                // This inner Column gives BottomItemUI the ColumnScope it needs, so each item's
                // row and divider stack vertically inside the card.
                Column {
                    // The divider is suppressed on the last row, and the index keeps test tags
                    // unique. With three items, lastIndex is 2, so dividers follow items 0 and 1
                    // only, and the tags run from network_pass_stats_bottom_cta_0 to
                    // network_pass_stats_bottom_cta_2.
                    list.forEachIndexed { index, it ->
                        BottomItemUI(
                            additionalMenuResponseItem = it,
                            shouldShowDivider = index != list.lastIndex,
                            parentLayoutId = "network_pass_stats_bottom_cta_$index",
                            onClick = { item ->
                                // Only items that carry a deeplink trigger an event
                                item.deeplink?.let { deeplink ->
                                    onEvent(NetworkPassStatsEvent.OnDeeplinkClicked(deeplink))
                                }
                            }
                        )
                    }
                }
            }
        }
    }
    // The localized text is read during composition, so it follows the current language service.
    val termText = LocalLanguageService.current.getFormattedString(R.string.net_pass_tnc)
    // Tapping sends OnTermsClicked, which carries no data. The text is reused as the content
    // description, so screen readers announce the visible link text.
    TMOLinkWithOnClick(
        text = termText,
        onClick = { onEvent(NetworkPassStatsEvent.OnTermsClicked) },
        size = TMOLinkSize.MEDIUM,
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(
                bottom = LocalTWValues.current.paddings.medium
            )
            .semanticModifier(
                testTag = "network_pass_stats_terms_cta",
                contentDescription = LocalLanguageService.current.getFormattedString(R.string.net_pass_tnc)
            )
    )
}

/**
 * Draws the share card, or returns at once without emitting anything when isShareWidgetVisible is
 * false.
 */
@Composable
fun ShareNetworkPassUI(state: NetworkPassStatsState, onEvent: (NetworkPassStatsEvent) -> Unit) {
    if (state.isShareWidgetVisible.not()) return

    // This card sets an elevation and uses cards.cornerRadius, while the other two cards in this
    // file use cards.radius and set no elevation.
    TWCard(
        modifier = Modifier.padding(
            bottom = LocalTWValues.current.paddings.small
        ),
        elevation = LocalTWValues.current.literals.borderThin,
        cornerRadius = LocalTWValues.current.cards.cornerRadius
    ) {
        Column(
            modifier = Modifier.padding(LocalTWValues.current.paddings.medium),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.cutback_network_pass_share_title),
                style = getBoldBodyTextStyle(),
                textAlign = TextAlign.Center,
                color = LocalTWTheme.current.currentColours.text.primary,
                modifier = Modifier.semanticModifier(
                    testTag = "network_pass_stats_share_title"
                )
            )

            // The gaps under the title and the description differ, extraLarge and large, so the
            // title sits further from the text below it.
            Spacer(
                modifier = Modifier
                    .height(LocalTWValues.current.paddings.extraLarge)
            )

            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.cutback_network_pass_share_description),
                style = getBodyTextStyle(),
                textAlign = TextAlign.Center,
                color = LocalTWTheme.current.currentColours.text.primary,
                modifier = Modifier.semanticModifier(
                    testTag = "network_pass_stats_share_description"
                )
            )

            Spacer(
                modifier = Modifier
                    .height(LocalTWValues.current.paddings.large)
            )

            // The context is read here in composition because a composition local cannot be read
            // inside the non-composable onClick lambda. The captured value is then sent inside
            // OnShareClicked.
            val context = LocalContext.current

            // Taps are not handled here: each one only forwards OnShareClicked with the captured
            // context to onEvent.
            TWPrimaryButton(
                text = LocalLanguageService.current.getFormattedString(R.string.network_pass_stats_bottom_share_network_pass_cta),
                onClick = { onEvent(NetworkPassStatsEvent.OnShareClicked(context)) },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .semanticModifier(
                        testTag = "network_pass_stats_share_cta"
                    ),
                size = TMOPrimaryButtonSize.SMALL
            )

            Spacer(
                modifier = Modifier
                    .height(LocalTWValues.current.paddings.large)
            )

            // The disclaimer uses the caption style and the secondary text colour so it reads as
            // fine print under the button.
            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.cutback_network_pass_share_disclaimer),
                style = getCaptionTextStyle(),
                textAlign = TextAlign.Center,
                color = LocalTWTheme.current.currentColours.text.secondary,
                modifier = Modifier.semanticModifier(
                    testTag = "network_pass_stats_share_disclaimer"
                )
            )
        }
    }
}

/**
 * Draws the card offering a switch to T-Mobile, or nothing when isSwitchToTMobileWidgetVisible is
 * false.
 */
@Composable
fun SwitchNetworkPassUI(state: NetworkPassStatsState, onEvent: (NetworkPassStatsEvent) -> Unit) {
    // This return comes before the analytics widget, so the load event is composed only while the
    // card is actually shown.
    if (state.isSwitchToTMobileWidgetVisible.not()) return

    // Hands OnSwitchNetworkPassUILoadEvent and onEvent to OnComposeLoadAnalytics; when that event
    // is sent is up to that widget.
    OnComposeLoadAnalytics(
        event = NetworkPassStatsEvent.OnSwitchNetworkPassUILoadEvent,
        onEvent = onEvent
    )

    TWCard(
        modifier = Modifier
            .padding(
                start = LocalTWValues.current.paddings.medium,
                end = LocalTWValues.current.paddings.medium,
                bottom = LocalTWValues.current.paddings.small
            ),
        cornerRadius = LocalTWValues.current.cards.radius
    ) {
        Column(
            modifier = Modifier.padding(LocalTWValues.current.paddings.large),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.cutback_share_switch_title),
                style = getBoldBodyTextStyle(),
                textAlign = TextAlign.Center,
                color = LocalTWTheme.current.currentColours.text.primary,
                modifier = Modifier.semanticModifier(
                    testTag = "network_pass_stats_switch_title"
                )
            )

            Spacer(
                modifier = Modifier
                    .height(LocalTWValues.current.paddings.large)
            )

            // Only the outlined call button uses this context. The primary button's event carries
            // no data.
            val context = LocalContext.current
            // This button sends OnSwitchTMobileGetStartedClicked and has no Spacer before the
            // outlined button below it, so the two buttons sit directly one above the other.
            TWPrimaryButton(
                text = LocalLanguageService.current.getFormattedString(R.string.network_pass_stats_bottom_switch_to_tmobile),
                onClick = {
                    onEvent(
                        NetworkPassStatsEvent.OnSwitchTMobileGetStartedClicked
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .semanticModifier(
                        testTag = "network_pass_stats_switch_cta"
                    ),
                size = TMOPrimaryButtonSize.SMALL
            )

            // Sends OnCustomerCallClicked with the context captured above, in the same way the
            // share card passes its context.
            TWOutlinedButton(
                text = LocalLanguageService.current.getFormattedString(R.string.cutback_share_call_cta),
                onClick = {
                    onEvent(
                        NetworkPassStatsEvent.OnCustomerCallClicked(context)
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .semanticModifier(
                        testTag = "network_pass_stats_call_cta"
                    ),
                size = TMOSecondaryButtonSize.SMALL
            )

            // Keeps the disclaimer apart from the buttons. It uses the body style here, where the
            // share card uses the caption style for its disclaimer.
            Spacer(
                modifier = Modifier
                    .height(LocalTWValues.current.paddings.extraLarge)
            )

            // Uses its own layout id, distinct from the share card's disclaimer, so a lookup by
            // tag matches only this card when both are shown.
            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.cutback_share_network_pass_disclaimer),
                style = getBodyTextStyle(),
                textAlign = TextAlign.Center,
                color = LocalTWTheme.current.currentColours.text.secondary,
                modifier = Modifier.semanticModifier(
                    testTag = "network_pass_stats_switch_disclaimer"
                )
            )
        }
    }
}

/**
 * Emits a tappable row and, when asked, a divider as two siblings in the caller's column rather
 * than wrapping them in one container. shouldShowDivider defaults to true, so callers must pass
 * false for the last row, as BottomUI does.
 */
@Composable
fun ColumnScope.BottomItemUI(
    additionalMenuResponseItem: AdditionalMenuResponseItem,
    shouldShowDivider: Boolean = true,
    parentLayoutId: String,
    onClick: (AdditionalMenuResponseItem) -> Unit
) {
    // A null label becomes an empty string, so the row still draws, but its text and content
    // description are both blank.
    val label = additionalMenuResponseItem.label ?: ""
    // The semantics carry the label, the test tag and the Button role, so accessibility services
    // and tests treat the whole row as one button. Clicks report the whole item and leave the
    // deeplink check to the caller.
    Row(
        modifier = Modifier
            .semanticModifier(
                contentDescription = label,
                text = label,
                testTag = parentLayoutId,
                role = Role.Button
            )
            .clickable { onClick(additionalMenuResponseItem) },
        verticalAlignment = Alignment.CenterVertically
    ) {

        // With weight 1f the label column takes all the width the spacer and the chevron leave,
        // which pins the chevron to the end edge even for short labels.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            TWText(
                text = label,
                modifier = Modifier.padding(LocalTWValues.current.paddings.large),
                style = getHintTextStyle().copy(
                    color = LocalTWTheme.current.currentColours.text.primary,
                    textAlign = TextAlign.Start
                )
            )
        }

        // The width of this gap comes from the borderWidthThick literal in the shared values, not
        // from a padding value.
        Spacer(
            modifier = Modifier
                .width(LocalTWValues.current.literals.borderWidthThick)
        )

        // The content description is null because the row's semantics already describe the tap
        // target, so the chevron is not announced on its own.
        Icon(
            painter = painterResource(R.drawable.pp_chevron_right),
            contentDescription = null,
            modifier = Modifier.padding(end = LocalTWValues.current.paddings.large),
            tint = LocalTWTheme.current.currentColours.text.primary
        )
    }
    // The divider is inset by the same large padding as the label, so it lines up with the text
    // and not with the card edges.
    if (shouldShowDivider) {
        TWDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalTWValues.current.paddings.large)
        )
    }
}
