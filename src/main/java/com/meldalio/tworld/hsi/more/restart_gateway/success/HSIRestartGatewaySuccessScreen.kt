/*
 * Renders the last screen of the restart gateway flow as a padded column on the primary screen
 * background: an animation from the state, a header text, a description and a Done button. The
 * screen keeps no state of its own. Theme, strings and paddings come from composition locals.
 * Tapping the button sends OnDoneClick through onEvent, then calls onExitFlow.
 */
package com.meldalio.tworld.hsi.more.restart_gateway.success

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.lottie.TWLottieAnimation
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun HSIRestartGatewaySuccessScreen(
    state: HSIRestartGatewaySuccessState,
    onExitFlow: () -> Unit,
    onEvent: (HSIRestartGatewaySuccessEvents) -> Unit,
) {

    // Reading these from composition locals means the screen follows whatever theme, language and
    // spacing the enclosing tree provides.
    val colors = LocalTWTheme.current.currentColours()
    val strings = LocalLanguageService.current
    val paddings = LocalTWValues.current.paddings

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colors.screenBackground.primary)
            .padding(paddings.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The width is the device screen width in dp, not the padded column width. It is centred
        // even though the column aligns its children to the start.
        TWLottieAnimation(
            modifier = Modifier
                .width(LocalConfiguration.current.screenWidthDp.dp)
                .align(Alignment.CenterHorizontally)
                .semanticModifier(testTag = "hsi_restart_gateway_image_3"),
            lottieFile = state.successRouterIllustration,
            optionalImageContentScale = ContentScale.Fit
        )

        Spacer(modifier = Modifier.height(paddings.large))

        TWText(
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(testTag = "hsi_restart_gateway_header_3"),
            text = strings.getFormattedString(R.string.str_gateway_restartsuccess_title_3),
            style = getBodyTextStyle(),
            color = LocalTWTheme.current.currentColours().text.primary,
            textAlign = TextAlign.Start
        )

        Spacer(modifier = Modifier.height(paddings.large))

        // No colour or alignment is passed here, so unlike the header the description falls back
        // to TWText's own defaults.
        TWText(
            modifier = Modifier.semanticModifier(testTag = "hsi_restart_gateway_description_3"),
            text = strings.getFormattedString(R.string.str_gateway_restartsuccess_description_3),
            style = getOverlineTextStyle()
        )

        // The weighted spacer takes up all leftover height, which pushes the button to the bottom
        // of the screen.
        Spacer(modifier = Modifier.weight(1F))

        // In the click handler, onEvent runs before onExitFlow, so the event is dispatched while
        // the flow is still active.
        TWPrimaryButton(
            text = strings.getFormattedString(R.string.gateway_restartsuccess_button_done_3),
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                onEvent(HSIRestartGatewaySuccessEvents.OnDoneClick)
                onExitFlow()
            },
            testTag = "hsi_restart_gateway_primary_button_3"
        )

        // This adds an extra gap below the button on top of the column's large padding.
        Spacer(modifier = Modifier.height(paddings.xxLarge))
    }
}
