package com.meldalio.tworld.hsi.reusables.networks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getHeadlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Default texts are read from LocalLanguageService during composition, so callers only pass
 * strings they want to override.
 */
@Composable
fun NetworksErrorGatewayOfflineScreen(
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.network_management__error_gateway_offline_screen__title),
    subtitleText: String = LocalLanguageService.current.getFormattedString(R.string.network_management__error_gateway_offline__subtitle),
    descriptionText: String = LocalLanguageService.current.getFormattedString(R.string.network_management__error_gateway_offline__description_with_troubleshooting_option),
    troubleshootButtonText: String = LocalLanguageService.current.getFormattedString(R.string.network_management__error_gateway_offline__troubleshoot_button_text),
    illustrationToShow: Int = R.drawable.cl_b_no_internet,
    onTroubleshootClicked: () -> Unit = {}
) {
    // Background comes before padding in the chain, so the colour fills the whole screen including
    // the padded edge.
    Column(
        modifier = Modifier.fillMaxSize()
            .background(LocalTWTheme.current.currentColours().background.colour)
            .padding(LocalTWValues.current.paddings.large)
    ) {
        TWText(
            text = titleText,
            modifier = Modifier.semanticModifier("hsi_overview_devices_title"),
            style = getHeadlineTextStyle(),
            color = LocalTWTheme.current.currentColours().text.colour,
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.small))

        TWText(
            text = subtitleText,
            modifier = Modifier.semanticModifier("hsi_overview_devices_description"),
            style = getOverlineTextStyle(),
            color = LocalTWTheme.current.currentColours().text.colour,
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))

        // Only the illustration is centred; the texts keep the column's default start alignment.
        TWIllustration(
            image = illustrationToShow,
            modifier = Modifier.align(Alignment.CenterHorizontally),
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.extraLarge))

        TWText(
            text = descriptionText,
            modifier = Modifier.semanticModifier("hsi_overview_devices_description"),
            style = getOverlineTextStyle(),
            color = LocalTWTheme.current.currentColours().text.colour
        )

        // Weighted spacer takes all height left over in the full-size column, so the button sits
        // at the bottom of the screen. Without it the button would follow the description text
        // directly.
        Spacer(modifier = Modifier.weight(1f))

        TWPrimaryButton(
            label = troubleshootButtonText,
            modifier = Modifier.fillMaxWidth(),
            onClick = onTroubleshootClicked
        )

        // Adds a medium gap under the button on top of the column's large padding.
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
    }
}

/**
 * Preview passes literal strings but keeps the default illustration and the no-op click handler.
 */
@Preview
@Composable
fun NetworksErrorGatewayOfflineScreenPreview() {
    NetworksErrorGatewayOfflineScreen(
        titleText = "Network",
        subtitleText = "Customize your network name, password, and settings.",
        descriptionText = "Wi-Fi networks can't be managed when your gateway is offline.\n\nYou can find a few troubleshooting tips on your home screen.",
        troubleshootButtonText = "Troubleshoot"
    )
}
