/*
 * Builds the lazy-list item for the landing page's status ticker. The item is a banner column
 * holding a row with a shield icon and a count line, then a separator, then a nested column with
 * the scam-block status text, a switch and a subtitle. Every piece reads from one
 * ScamShieldLandingPageState snapshot captured when the lambda is built. User input leaves only
 * through handleAction: the switch either asks for a login prompt or reports the new checked
 * value. An action dialog is appended at the bottom while showDialog is set.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.DividerKt
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.switches.TWSwitch
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getMediumTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Returns a lambda with a LazyItemScope receiver rather than drawing directly, so it can be handed
 * to a lazy list item. All parameters are captured when it is built, so showing a changed state
 * needs a new lambda built from the new uiState.
 */
internal fun scamShieldTickerItem(
    colours: TWColours,
    values: TWValues,
    uiState: ScamShieldLandingPageState,
    languageService: LanguageService,
    handleAction: (ScamShieldLandingPageEvent) -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = colours.screenBackground.banner)
            .run {
                // The tag lets UI tests find the whole ticker block as one node.
                semanticModifier(
                    testTag = "scamshield_landing_page_ticker"
                )
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = values.paddings.large)
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_user_shield),
                contentDescription = getFormattedString(
                    languageService,
                    R.string.scam_shield_landing_page_total_blocked_calls_image_description
                ),
                modifier = Modifier
                    .run {
                        // Marks the icon as a heading so screen readers can jump to the ticker;
                        // mergeDescendants is false, so the icon keeps its own separate semantics
                        // node.
                        semantics(mergeDescendants = false) {
                            heading()
                        }.run {
                            semanticModifier(testTag = "scamshield_landing_page_image_scam_likely")
                        }
                    }
            )
            val showTotalBlocked: Boolean = uiState.isScamBlockOn
            val totalBlockedCalls: Int = uiState.totalBlockedCalls
            // The number shown is the same in both modes and only the label changes. For example,
            // with 12 blocked calls and blocking on, the text is 12 followed by the total-blocked
            // label; with blocking off, it is 12 followed by the query-performed label.
            val displayCount = if (showTotalBlocked)
                "$totalBlockedCalls ${getFormattedString(languageService, R.string.scam_shield_landing_page_total_blocked_calls)}"
            else
                "$totalBlockedCalls ${getFormattedString(languageService, R.string.scam_shield_landing_page_query_performed)}"
            TWText(
                text = displayCount,
                modifier = Modifier
                    .padding(
                        top = 0.dp,
                        start = 0.dp,
                        end = values.paddings.paddingE,
                        bottom = 0.dp
                    )
                    .run {
                        // The spoken description comes from concatIntString, using the same number
                        // and the same showTotalBlocked label choice, so what is read aloud
                        // follows what is shown.
                        semanticModifier(
                            contentDescription =
                            concatIntString(
                                totalBlockedCalls,
                                getFormattedString(
                                    languageService,
                                    if (showTotalBlocked) R.string.scam_shield_landing_page_total_blocked_calls
                                    else R.string.scam_shield_landing_page_query_performed
                                )
                            ),
                            testTag = "scamshield_landing_page_text_total_blocked"
                        )
                    },
                style = getMediumTextStyle(),
                color = colours.text.secondary
            )
        }
        DividerKt.a(
            Modifier.padding(values.paddings.large),
            values.literals.dividerThickness,
            colours.primary.color
        )
        // The nested column repeats the banner background and pads the start, end and bottom but
        // not the top, so the space above it comes from the padded call just before it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = colours.screenBackground.banner)
                .padding(
                    start = values.paddings.large,
                    top = 0.dp,
                    end = values.paddings.large,
                    bottom = values.paddings.large
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // SpaceBetween, together with the weighted status text taking the leftover width,
            // keeps the switch pinned to the end edge, and long status text wraps instead of
            // running under the switch.
            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val scamBlockMessage: String = if (uiState.isScamBlockOn)
                    getFormattedString(languageService, R.string.scam_shield_landing_page_switch_on)
                else getFormattedString(languageService, R.string.scam_shield_landing_page_switch_off)
                TWText(
                    text = scamBlockMessage,
                    modifier = Modifier
                        .weight(weight = 1f, fill = true)
                        .run {
                            semanticModifier(
                                contentDescription = scamBlockMessage,
                                testTag = "scamshield_landing_page_text_scam_block_on"
                            )
                        },
                    style = getHintTextStyle(),
                    color = colours.text.secondary
                )
                // Resolves the same on/off string again to serve as the switch's accessibility
                // label.
                val contentDescription = if (uiState.isScamBlockOn)
                    getFormattedString(languageService, R.string.scam_shield_landing_page_switch_on)
                else getFormattedString(languageService, R.string.scam_shield_landing_page_switch_off)
                // isChecked comes straight from uiState. The callback only passes the requested
                // value out through handleAction and never writes state here.
                TWSwitch(
                    isChecked = uiState.isScamBlockOn,
                    modifier = Modifier
                        .wrapContentSize()
                        .run {
                            semanticModifier(
                                contentDescription = contentDescription,
                                testTag = "scamshield_landing_page_button_toggle_scam_block"
                            )
                        },
                    loading = true,
                    contentDescription = contentDescription,
                    onCheckedChange = { checked: Boolean ->
                        // LOA0 and MSISDN-only sessions have to log in before toggling
                        if (uiState.authorizationLevel == "LOA0" ||
                            uiState.authorizationLevel == "MSISDN_ONLY") {
                            // In this branch the checked value is dropped: no toggle event is
                            // sent, only the login prompt event.
                            handleAction(ScamShieldLandingPageEvent.ShowLoginPrompt)
                        } else {
                            // Carries the requested new state, for example true when the user
                            // turns blocking on, for the handler to act on.
                            handleAction(ScamShieldLandingPageEvent.ScamBlockToggleChanged(checked = checked))
                        }
                    }
                )
            }
            // The subtitle uses the same localized string for both its text and its content
            // description.
            TWText(
                text = getFormattedString(languageService, R.string.scam_shield_landing_page_switch_subtitle),
                modifier = Modifier
                    .wrapContentSize()
                    .run {
                        semanticModifier(
                            contentDescription = getFormattedString(
                                languageService,
                                R.string.scam_shield_landing_page_switch_subtitle
                            ),
                            testTag = "scamshield_landing_page_text_automatically_block"
                        )
                    },
                style = getSmallTextStyle(),
                color = colours.text.secondary
            )
        }
        // The dialog is composed inside this item only while showDialog is true. It gets the same
        // handler, so anything it reports goes into the same event flow as the switch.
        if (uiState.showDialog) {
            showActionDialog(
                languageService = languageService,
                handleAction = handleAction
            )
        }
    }
}
