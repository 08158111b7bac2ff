/*
 * Renders the closing step of the gateway placement flow: a title, a description, two bulleted
 * placement tips and a Next button, stacked in a scrollable column under a top navigation bar.
 * GPAExitGatewayScreen is the entry point and passes only the completion callback, so
 * GPAExitGatewayScreenContent falls back to its localised default texts. The preview fills those
 * same text parameters with literal strings. The screen keeps no state of its own, and what
 * happens after it is left is decided by whoever supplies onFlowFinalised.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.exit_gateway

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation.GPATopNavigationBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.renderTextWithBulletPoint
import com.meldalio.tworld.reusables.texts.textstyles.bodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Exposes only the completion callback, so every visible string comes from the content function's
 * localised defaults rather than from the caller.
 */
@Composable
fun GPAExitGatewayScreen(
    onFlowFinalised: () -> Unit,
) {
    GPAExitGatewayScreenContent(
        onFlowFinalised = onFlowFinalised
    )
}

/**
 * Each text default is a LocalLanguageService lookup made during composition, and Kotlin evaluates
 * a default only when the argument is omitted, so callers such as the preview can pass plain
 * strings and skip the lookup entirely.
 */
@Composable
fun GPAExitGatewayScreenContent(
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.HSIPeriwinkle_FTS_CheckMLabel),
    subtitleText: String = LocalLanguageService.current.getFormattedString(R.string.HSIPeriwinkle_FTS_ExitGatewayLabel),
    bullet1Text: String = LocalLanguageService.current.getFormattedString(R.string.HSIPeriwinkle_FTS_LearnMoreFirstBulletLabel),
    bullet2Text: String = LocalLanguageService.current.getFormattedString(R.string.HSIPeriwinkle_FTS_LearnMoreSecondBulletLabel),
    nextButtonText: String = LocalLanguageService.current.getFormattedString(R.string.HSIPeriwinkle_Common_Next),
    onFlowFinalised: () -> Unit,
) {
    // The scaffold uses the same background colour as the content column, so the two read as one
    // surface. The back button is hidden, leaving the top bar's skip action and the primary button
    // as the only exits. Both call onFlowFinalised.
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            GPATopNavigationBar(
                shouldShowBackButton = false,
                backLayoutId = "hsi_fts_exit_gateway_button_back",
                rightButtonLayoutId = "hsi_fts_exit_gateway_button_skip_and_connect",
                onCancelClicked = onFlowFinalised,
            )
        },
        containerColor = LocalTWTheme.current.currentColours().backgrounds.color,
    ) {
        // Modifier order matters here: the background is applied before the padding so the colour
        // also covers the padded margin, and verticalScroll comes after the padding so the content
        // scrolls inside that margin rather than taking it along.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalTWTheme.current.currentColours().backgrounds.color)
                .padding(LocalTWValues.current.paddings.large)
                .verticalScroll(state = rememberScrollState()),
        ) {
            // The title uses the subtitle text style, and each text carries a fixed semantics
            // identifier so it can be located independently of the localised wording.
            TWText(
                text = titleText,
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticModifier(identifier = "hsi_fts_exit_gateway_label_title"),
                color = LocalTWTheme.current.currentColours().texts.primary,
                style = getSubtitleTextStyle(),
            )

            // A medium gap separates the title from the description, while the larger gaps further
            // down set the bullet block apart.
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))

            TWText(
                text = subtitleText,
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticModifier(identifier = "hsi_fts_exit_gateway_label_description"),
                color = LocalTWTheme.current.currentColours().texts.primary,
                style = bodyTextStyle(),
            )

            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))

            // Each bullet is rendered separately with its own identifier, so the two tips can be
            // addressed individually even though they share a layout.
            renderTextWithBulletPoint(
                text = bullet1Text,
                modifier = Modifier
                    .fillMaxSize()
                    .semanticModifier(identifier = "hsi_fts_exit_gateway_label_instructions_item_1")
            )

            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))

            renderTextWithBulletPoint(
                text = bullet2Text,
                modifier = Modifier
                    .fillMaxSize()
                    .semanticModifier(identifier = "hsi_fts_exit_gateway_label_instructions_item_2")
            )

            Spacer(modifier = Modifier.weight(1f))

            // The primary button fires the same onFlowFinalised callback as the top bar action, so
            // the caller cannot tell whether the user pressed Next or left through the bar.
            TWPrimaryButton(
                text = nextButtonText,
                modifier = Modifier.fillMaxWidth(),
                testTag = "hsi_fts_exit_gateway_button_primary",
                onClick = onFlowFinalised,
            )

            // Leaves a medium gap below the button so it does not sit flush against the bottom
            // edge of the scrolled content.
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
        }
    }
}

/**
 * Supplies literal strings for every text parameter and a no-op callback, so the layout can be
 * previewed without a language service or a working flow.
 */
@Preview
@Composable
private fun GPAExitGatewayScreenPreview() {
    GPAExitGatewayScreenContent(
        titleText = "It looks like you are in the right spot",
        subtitleText = "To ensure your gateway is in the best possible location:",
        bullet1Text = "Keep the gateway away from metal obstructions and direct sunlight",
        bullet2Text = "Make sure your gateway is not underneath or behind furniture (such as in a cabinet or behind your TV)",
        nextButtonText = "Next",
        onFlowFinalised = {},
    )
}
