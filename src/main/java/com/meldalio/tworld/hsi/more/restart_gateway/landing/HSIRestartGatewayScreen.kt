/*
 * Renders the restart-gateway landing page from a HSIRestartGatewayScreenState and reports user
 * actions back through the onEvent callback. Data flows one way: the caller supplies the state,
 * and the screen reads isLoading and the illustration id from it. The back button and the primary
 * button each emit a HSIRestartGatewayEvent object for the caller to handle. While isLoading is
 * true only a full-page progress indicator fills the scaffold. Otherwise a scrollable column shows
 * header text, the illustration, description text and the restart button, with strings from the
 * local language service and colours and spacing from the local theme and values.
 */
package com.meldalio.tworld.hsi.more.restart_gateway.landing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Holds no state of its own, so each recomposition draws purely from the passed state and sends
 * every action through onEvent.
 */
@Composable
fun HSIRestartGatewayScreen(
    state: HSIRestartGatewayScreenState,
    onEvent : (HSIRestartGatewayEvent)-> Unit
) {
    val languageService = LocalLanguageService.current
    // Colours are read once per composition and reused for the scaffold background, the column
    // background and the description text, so a theme change recomposes all three together.
    val theme : TWColours = LocalTWTheme.current.currentColours()
    // The app bar title is empty, and its back action only forwards OnBackButtonClicked, leaving
    // navigation to whoever handles the event.
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TWBackTitleAppBar(
                title = "",
                layoutId = "hsi_restart_gateway_title",
                action = {
                    onEvent.invoke(HSIRestartGatewayEvent.OnBackButtonClicked)
                }
            )
        },
        backgroundColor = theme.screenBackground.color
    ) {
        // While loading only the progress indicator is composed, so the restart button is not
        // shown.
        if (state.isLoading){
            TWFullPageProgressIndicator()
            // The labelled return leaves only the scaffold content lambda, so the column below is
            // skipped.
            return@TWScaffold
        }
        val values = LocalTWValues.current
        Column(
            modifier = Modifier
                .background(color = theme.screenBackground.color)
                .verticalScroll(rememberScrollState())
                .padding(values.paddings.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            // Each element gets a fixed test tag so tests can find it, and the header adds
            // vertical header spacing on top of the column's own padding.
            TWText(
                text = languageService.getFormattedString(R.string.hsi_restart_gateway_header_text_1),
                modifier = Modifier
                    .padding(vertical = values.literals.headerSpacing)
                    .semanticModifier(
                        testTag = "hsi_restart_gateway_header_1"
                    ),
                style = getBodyTextStyle()
            )
            Spacer(Modifier.height(values.paddings.medium))
            TWIllustration(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .semanticModifier(
                        testTag = "hsi_restart_gateway_image_1"
                    ),
                illustration = state.restartGatewayBulbIllustration
            )
            Spacer(Modifier.height(values.paddings.medium))
            TWText(
                text = languageService.getFormattedString(R.string.hsi_restart_gateway_description_text_1),
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticModifier(
                        testTag = "hsi_restart_gateway_description_1"
                    ),
                style = getOverlineTextStyle(),
                color = theme.text.color
            )
            Spacer(modifier = Modifier.weight(1f))
            // Clicking only emits OnRestartGatewayClicked and the screen never sets isLoading
            // itself, so the caller must push new state for the progress indicator to appear.
            TWPrimaryButton(
                text = languageService.getFormattedString(R.string.hsi_restart_gateway_button_text),
                modifier = Modifier.fillMaxWidth(),
                testTag = "hsi_restart_gateway_primary_button_1",
                onClick = {
                    onEvent.invoke(HSIRestartGatewayEvent.OnRestartGatewayClicked)
                }
            )
            Spacer(Modifier.height(values.paddings.large))
        }
    }
}
