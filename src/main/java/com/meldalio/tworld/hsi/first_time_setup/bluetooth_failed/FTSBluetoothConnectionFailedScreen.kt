/*
 * Draws the first-time-setup screen for a failed Bluetooth connection: an illustration, a title, a
 * message and one full-width button in a padded, scrolling, horizontally centred column. The
 * public entry point supplies the FTSBaseScreen frame. The content function holds the layout and
 * takes its three texts as parameters, so callers can pass their own strings.
 */
package com.meldalio.tworld.hsi.first_time_setup.bluetooth_failed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Wraps the content in FTSBaseScreen and passes taps
 * straight to onEvent.
 */
@Composable
fun FTSBluetoothConnectionFailedScreen(
    onEvent: (FTSBluetoothConnectionFailedEvent) -> Unit
) {
    FTSBaseScreen {
        FTSBluetoothConnectionFailedScreenContent(onEvent = onEvent)
    }
}

/**
 * Keeps no state apart from the scroll position and reports every outcome through onEvent. Each
 * default text is resolved through the current LocalLanguageService during composition, and only
 * when the caller leaves that argument out.
 */
@Composable
fun FTSBluetoothConnectionFailedScreenContent(
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.fts_bluetooth_connection_failed),
    subtitleText: String = LocalLanguageService.current.getFormattedString(R.string.fts_bluetooth_connection_failed_message),
    nextButtonText: String = LocalLanguageService.current.getFormattedString(R.string.wifi_pairing_network_dialog_retry),
    onEvent: (FTSBluetoothConnectionFailedEvent) -> Unit
) {
    // Remembered so the scroll position survives recomposition. It drives verticalScroll below,
    // which lets long translated messages scroll rather than be cut off.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalTWValues.current.paddings.extraLarge)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Every gap comes from the shared LocalTWValues paddings instead of fixed sizes, so the
        // spacing follows the app-wide values.
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
        TWIllustration(
            illustration = R.drawable.ic_fts_bluetooth_failed
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.extraLarge))
        TWText(
            text = titleText,
            modifier = Modifier.fillMaxWidth(),
            style = getSubtitleTextStyle(),
            color = LocalTWTheme.current.currentColours().text.primary
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
        TWText(
            text = subtitleText,
            modifier = Modifier.fillMaxWidth(),
            style = getOverlineTextStyle(),
            color = LocalTWTheme.current.currentColours().text.primary
        )
        Spacer(modifier = Modifier.weight(1f))
        // The label defaults to the retry string, but a tap always sends OnNextButtonClicked,
        // whatever text is shown.
        TWPrimaryButton(
            text = nextButtonText,
            modifier = Modifier.fillMaxWidth(),
            onClick = { onEvent(FTSBluetoothConnectionFailedEvent.OnNextButtonClicked) }
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
    }
}

@Composable
private fun FTSBluetoothConnectionFailedScreenPreview() {
    // Passes literal strings, so no language lookups are needed, and a handler that ignores
    // events.
    FTSBluetoothConnectionFailedScreenContent(
        titleText = "Bluetooth failed",
        subtitleText = "We couldn't connect to your gateway using Bluetooth. Tap Next and we'll try setting up via Wi-Fi.",
        nextButtonText = "Next",
        onEvent = { }
    )
}
