/*
 * Shows a step of the gateway placement assistant as a Compose screen and turns each user action
 * into a GPAUnplugGatewayEvent handed to the caller's onEvent. GPAUnplugGatewayScreen only
 * forwards onEvent to GPAUnplugGatewayScreenContent. That function resolves its texts through
 * LocalLanguageService by default, so callers such as the preview can pass plain strings instead.
 * Apart from the remembered scroll position, the screen keeps no state, and the caller's onEvent
 * decides what back, cancel and next do.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.unplug_gateway

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation.GPATopNavigationBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.renderTextWithBulletPoint
import com.meldalio.tworld.reusables.texts.textstyles.bodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.subtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Entry point for navigation: it passes no texts, so every string comes from the localized
 * defaults of the content function.
 */
@Composable
internal fun GPAUnplugGatewayScreen(
    onEvent: (GPAUnplugGatewayEvent) -> Unit
) {
    GPAUnplugGatewayScreenContent(onEvent = onEvent)
}

/**
 * Each text default reads LocalLanguageService only when its argument is omitted, because Kotlin
 * evaluates a default expression only for a missing argument.
 */
@Composable
internal fun GPAUnplugGatewayScreenContent(
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.gpa_unplug_gateway_title),
    subtitleText: String = LocalLanguageService.current.getFormattedString(R.string.gpa_unplug_gateway_subtitle),
    bullet1Text: String = LocalLanguageService.current.getFormattedString(R.string.gpa_unplug_gateway_bullet1),
    bullet2Text: String = LocalLanguageService.current.getFormattedString(R.string.gpa_unplug_gateway_bullet2),
    nextButtonText: String = LocalLanguageService.current.getFormattedString(R.string.twappcore_next),
    cancelButtonText: String = LocalLanguageService.current.getFormattedString(R.string.twappcore_cancel),
    onEvent: (GPAUnplugGatewayEvent) -> Unit
) {
    TWScaffold(
        modifier = Modifier.fillMaxWidth(),
        topBar = {
            GPATopNavigationBar(
                rightButtonText = cancelButtonText,
                onBackClicked = { onEvent(GPAUnplugGatewayEvent.OnBackClicked) },
                onCancelClicked = { onEvent(GPAUnplugGatewayEvent.OnCancelClicked) }
            )
        }
    ) {
        // Routes the system back gesture to the same OnBackClicked event as the top bar's back
        // button, so both paths reach one handler. Because it is always enabled, system back never
        // skips onEvent while this screen is composed.
        BackHandler(enabled = true, onBack = { onEvent(GPAUnplugGatewayEvent.OnBackClicked) })
        val paddings = LocalTWValues.current.paddings
        val literals = LocalTWValues.current.literals
        // Modifier order matters here: the background is applied before the padding, so the colour
        // also fills the padded margin. The padding is applied before verticalScroll, so the
        // margin stays fixed while the content inside it scrolls.
        Column(
            modifier = Modifier.fillMaxSize()
                .background(color = LocalTWTheme.current.currentColours().surface.primary)
                .padding(paddings.screenPadding)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TWText(
                text = titleText,
                modifier = Modifier.fillMaxWidth(),
                color = LocalTWTheme.current.currentColours().text.primary,
                style = subtitleTextStyle()
            )

            Spacer(modifier = Modifier.height(paddings.smallSpacing))

            TWText(
                text = subtitleText,
                modifier = Modifier.fillMaxWidth(),
                color = LocalTWTheme.current.currentColours().text.primary,
                style = bodyTextStyle()
            )

            // The gap after the subtitle comes from literals, while the other gaps come from
            // paddings, so changing either value set changes only its own spacings.
            Spacer(modifier = Modifier.height(literals.largeSpacing))

            renderTextWithBulletPoint(text = bullet1Text, modifier = Modifier.fillMaxWidth())

            // The gap between the two bullets reuses the screen padding value rather than a
            // spacing value.
            Spacer(modifier = Modifier.height(paddings.screenPadding))

            renderTextWithBulletPoint(text = bullet2Text, modifier = Modifier.fillMaxWidth())

            // Pushes the button to the bottom of the screen
            Spacer(modifier = Modifier.weight(1f))

            TWPrimaryButton(
                text = nextButtonText,
                modifier = Modifier.fillMaxWidth(),
                onClick = { onEvent(GPAUnplugGatewayEvent.OnNextClicked) }
            )
            // Leaves a small gap below the button so that it does not touch the bottom edge of the
            // padded area.
            Spacer(modifier = Modifier.height(paddings.smallSpacing))
        }
    }
}


/**
 * Supplies literal texts and a no-op onEvent, so the preview renders without LocalLanguageService
 * resolving any string and without reacting to any event.
 */
@Preview
@Composable
fun GPAUnplugGatewayScreenPreview() {
    GPAUnplugGatewayScreenContent(
        titleText = "Unplug your gateway and move to the location nearest the signal",
        subtitleText = "To ensure your gateway is in the best possible location:",
        bullet1Text = "Keep the gateway away from metal obstructions and direct sunlight",
        bullet2Text = "Make sure your gateway is not underneath or behind furniture (such as in a cabinet or behind your TV)",
        nextButtonText = "Next",
        cancelButtonText = "Cancel",
        onEvent = { }
    )
}
