/*
 * Draws the Wi-Fi permission step of first-time setup and turns a tap on Next into an event. The
 * outer composable wraps the content in FTSBaseScreen with the back button shown and passes the
 * caller's onEvent through unchanged. The content composable stacks a title, an illustration,
 * explanatory text and a full-width button in a scrolling column. Its texts default to strings
 * from LocalLanguageService, so callers such as the preview can pass literal strings instead.
 * Events only flow outward through onEvent, and the screen keeps no state of its own apart from
 * the scroll position.
 */
package com.meldalio.tworld.hsi.first_time_setup.wifi_permission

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

import com.meldalio.tworld.R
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
 * Adds only the FTSBaseScreen frame; the preview below calls the content directly, without this
 * wrapper.
 */
@Composable
fun FTSWifiPermissionScreen(onEvent: (FTSWifiPermissionEvent) -> Unit) {
    FTSBaseScreen(
        shouldShowBackButton = true,
        content = {
            FTSWifiPermissionScreenContent(
                onEvent = onEvent,
            )
        }
    )
}

/**
 * Default values are evaluated during composition, so each one reads the current
 * LocalLanguageService; passing an explicit string skips that lookup entirely.
 */
@Composable
fun FTSWifiPermissionScreenContent(
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_wifi_permission_title),
    subtitleText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_wifi_permission_text),
    nextButtonText: String = LocalLanguageService.current.getFormattedString(R.string.str_next),
    onEvent: (FTSWifiPermissionEvent) -> Unit,
) {
    // Padding is applied before verticalScroll, so the screen padding stays fixed while the
    // content scrolls inside it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(LocalTWValues.current.padding.screen)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TWText(
            text = titleText,
            modifier = Modifier.fillMaxWidth(),
            color = LocalTWTheme.current.colors().text.primary,
            style = getSubtitleTextStyle()
        )

        // The same padding.standard gap goes before and after the illustration, so the title,
        // image and text are evenly spaced.
        Spacer(modifier = Modifier.height(LocalTWValues.current.padding.standard))

        TWIllustration(illustration = R.drawable.img_location_permission)

        Spacer(modifier = Modifier.height(LocalTWValues.current.padding.standard))

        TWText(
            text = subtitleText,
            modifier = Modifier.fillMaxWidth(),
            color = LocalTWTheme.current.colors().text.primary,
            style = getOverlineTextStyle()
        )

        // Pushes the button to the bottom of the screen
        Spacer(modifier = Modifier.weight(1f, true))

        // The click only emits OnNextClicked; anything that follows is decided by whoever receives
        // onEvent.
        TWPrimaryButton(
            text = nextButtonText,
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                onEvent(FTSWifiPermissionEvent.OnNextClicked)
            }
        )

        // This trailing gap sits after the weighted spacer, which keeps the button padding.bottom
        // away from the end of the column.
        Spacer(Modifier.height(LocalTWValues.current.padding.bottom))
    }
}

/**
 * Passing literal strings means the language-service defaults are never evaluated, and the empty
 * onEvent ignores clicks.
 */
@Preview
@Composable
private fun FTSWifiPermissionScreenPreview() {
    FTSWifiPermissionScreenContent(
        titleText = "Wi-Fi permission",
        subtitleText = "This app uses Wi-Fi to set up your gateway. Please join the Acme Wi-Fi network when prompted.",
        nextButtonText = "Next",
        onEvent = {},
    )
}
