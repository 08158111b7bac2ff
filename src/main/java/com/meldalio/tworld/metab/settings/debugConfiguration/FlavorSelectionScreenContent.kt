/*
 * Lays out a vertically scrollable column of cards for the debug screen. The first card gets the
 * screen state and the event callback. A caption then heads a run of deep link test cards. Four of
 * those cards get the view model and the deeplink prefix, two get only the view model, and the
 * last gets the view model with a fixed deep link string. Only the first card is handed onEvent,
 * so it is the only one here that can send DebugConfigurationEvent values.
 */
package com.meldalio.tworld.metab.settings.debugConfiguration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionAltTextStyle

/**
 * Constructor values are captured once, so invoke always renders the state passed in; showing
 * newer state needs a new instance.
 */
private class FlavorSelectionScreenContent(
    private val state: DebugConfigurationState,
    private val onEvent: (DebugConfigurationEvent) -> Unit,
    private val viewModel: DebugConfigurationViewModel,
    private val deeplinkPrefix: String,
) {

    @Composable
    fun invoke() {

        Box(modifier = Modifier) {
            // rememberScrollState keeps the scroll offset across recompositions, so a state update
            // does not jump back to the top.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Only this card has 16dp padding on every side; later cards pad start and end
                // only.
                TWCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                ) {
                    FlavorSelectionCard1(
                        state = state,
                        onEvent = onEvent
                    )
                }
                // The caption colour comes from the current theme's primary text colour, so it
                // follows theme changes.
                TMText(
                    text = "Test Deep links",
                    modifier = Modifier.padding(start = 16.dp, top = 4.dp),
                    style = getCaptionAltTextStyle(),
                    color = LocalTWTheme.current.currentColours().text.primary
                )
                // The 4dp top padding keeps this first deep link card clear of the caption.
                TWCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, top = 4.dp)
                ) {
                    FlavorSelectionCard2(viewModel,deeplinkPrefix)
                }
                // No top padding, so this card sits directly under the one above.
                TWCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp)
                ) {
                    FlavorSelectionCard3(viewModel,deeplinkPrefix)
                }
                TWCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp)
                ) {
                    FlavorSelectionCard4(viewModel,deeplinkPrefix)
                }
                TWCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp)
                ) {
                    FlavorSelectionCard5(viewModel,deeplinkPrefix)
                }
                // Unlike the previous four cards, this one receives no deeplink prefix.
                TWCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp)
                ) {
                    FlavorSelectionCard6(viewModel)
                }

                // The 4dp top padding opens a small gap between this card and the previous one.
                TWCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, top = 4.dp)
                ) {
                    FlavorSelectionCard7(viewModel)
                }

                TWCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp)
                ) {
                    // A complete deep link is passed here instead of the prefix, with its embedded
                    // query passed as is.
                    FlavorSelectionCard8(
                        viewModel,
                        "tmus://webview?url=https://beta.carrier.example/waitingroom?redirecturl=tmus://upgrade?encodedquery=ZGV2aWNlZmFtaWx5PWFwcGxlLWlwaG9uZS0xNSZwcm9tb2lkPVA2NTc=&title=Example%20Waiting%20Room"
                    )
                }
            }
        }
    }
}
