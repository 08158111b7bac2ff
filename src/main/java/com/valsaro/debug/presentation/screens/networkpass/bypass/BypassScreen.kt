/*
 * Debug screen listing four cards, each jumping straight into one segment of the network pass
 * flow. BypassNetworkPassRoute wraps the screen in a scaffold with a back-title bar. It turns each
 * OnCardClicked event into a navigate call with the card's route string, through the navigation
 * manager held by the injected view model. BypassNetworkPassScreen only emits events and holds no
 * state, so it can be previewed or shown without a view model. settingsItem draws each card as a
 * title over a clickable row holding a description and a chevron.
 */
package com.valsaro.debug.presentation.screens.networkpass.bypass

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.cards.TWCardWithTitle
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TMText
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Declared once at top level, so the scaffold receives the same lambda instance instead of a new
 * one on each composition.
 */
internal val bypassScreenTitleBar: @Composable () -> Unit = {
    TWBackTitleAppBar("Bypass NP Screen")
}

@Composable
fun BypassNetworkPassRoute(viewModel: BypassNPViewModel = hiltViewModel()) {
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = bypassScreenTitleBar,
        content = {
            BypassNetworkPassScreen(
                modifier = Modifier.fillMaxSize(),
                onEvent = { intent ->
                    when (intent) {
                        is BypassNPEvent.OnCardClicked -> {
                            // The cardId is passed to navigate unchanged as the route; for
                            // example, the Complete card navigates to
                            // "NETWORK_PASS/NETWORK_PASS_SUCCESS".
                            viewModel.navigationManager.navigate(intent.cardId)
                        }
                    }
                }
            )
        }
    )
}

@Composable
fun BypassNetworkPassScreen(modifier: Modifier = Modifier, onEvent: (BypassNPEvent) -> Unit) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The first card sends the bare "network_pass" route, while the other three use the
        // "NETWORK_PASS/<screen>" form to reach a specific screen inside the flow.
        settingsItem(
            title = "OnBoarding Segment",
            desc = "Run through the Onboarding section of NP flow.",
            onClick = {
                onEvent(BypassNPEvent.OnCardClicked("network_pass"))
            },
        )


        settingsItem(
            title = "Prospect Sign Up Segment",
            desc = "Run through the Prospect Sign Up section of NP flow.",
            onClick = {
                onEvent(
                    BypassNPEvent.OnCardClicked(
                        "NETWORK_PASS/TYPE_OF_CUSTOMER"
                    )
                )
            },
        )

        settingsItem(
            title = "ESim download screen",
            desc = "Run through the ESim download section of NP flow.",
            onClick = {
                onEvent(
                    BypassNPEvent.OnCardClicked(
                        "NETWORK_PASS/ESIM_DOWNLOAD_INSTRUCTION_PIXEL"
                    )
                )
            },
        )

        settingsItem(
            title = "Complete Screen",
            desc = "Get to the last screen of NP.",
            onClick = {
                onEvent(
                    BypassNPEvent.OnCardClicked(
                        "NETWORK_PASS/NETWORK_PASS_SUCCESS"
                    )
                )
            },
        )
    }
}

/**
 * Draws one card whose body row carries the click handler; the padding passed in through modifier
 * is applied outside the card's own medium padding.
 */
@Composable
fun settingsItem(
    modifier: Modifier = Modifier,
    title: String,
    desc: String,
    onClick: () -> Unit
) {
    // Medium padding on both axes separates stacked cards. The inner row's height is capped at
    // twice the xxxLarge spacing, so a long description cannot make the card grow past that
    // height.
    TWCardWithTitle(
        modifier = modifier
            .padding(
                horizontal = TMOTheme.spacingScheme.medium,
                vertical = TMOTheme.spacingScheme.medium
            )
            .fillMaxWidth(),
        title = title,
        content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = TMOTheme.spacingScheme.xxxLarge * 2)
                    .clickable { onClick() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With weights of 4 and 1, the description takes four fifths of the row width and
                // the chevron one fifth, whatever the text length.
                TMText(
                    modifier = Modifier
                        .padding(TMOTheme.spacingScheme.contentPadding)
                        .weight(4f),
                    text = desc
                )
                // The chevron is decorative, so contentDescription is null and accessibility
                // services skip it; the description text already states what the card does.
                Icon(
                    modifier = Modifier
                        .padding(TMOTheme.spacingScheme.contentPadding)
                        .weight(1f),
                    painter = iconPainter(TMOIcon.CHEVRON_RIGHT_SMALL),
                    contentDescription = null
                )
            }
        }
    )
}
