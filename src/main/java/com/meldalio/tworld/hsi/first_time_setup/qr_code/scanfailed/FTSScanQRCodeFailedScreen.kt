/*
 * Shows the screen reached after a failed QR code scan during first time setup, with an
 * illustration, a title, a subtitle and two buttons. FTSScanQRCodeFailedScreen hosts the content
 * inside FTSBaseScreen and passes the same onEvent callback down. Every user choice therefore
 * leaves as one FTSScanQRCodeFailedEvent: scan again, enter details, or help from the base
 * screen's callback. Texts come from the language service by default, and the preview supplies
 * literal strings instead.
 */
package com.meldalio.tworld.hsi.first_time_setup.qr_code.scanfailed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBoldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun FTSScanQRCodeFailedScreen(onEvent: (FTSScanQRCodeFailedEvent) -> Unit) {
    // The support icon is turned on here, and the base screen reports through onAnalyticsEvent
    // with a Boolean; that callback is the only path that can emit OnHelpClicked.
    FTSBaseScreen(
        shouldShowSupportIcon = true,
        onAnalyticsEvent = {
            // Help is only requested when the flag passed back is false
            if (!it) onEvent(FTSScanQRCodeFailedEvent.OnHelpClicked)
        }) {
        FTSScanQRCodeFailedScreenContent(onEvent = onEvent)
    }
}

/**
 * Each text default is looked up through LocalLanguageService only when the caller omits it, so
 * callers such as the preview can pass fixed strings instead.
 */
@Composable
fun FTSScanQRCodeFailedScreenContent(
    titleText: String = LocalLanguageService.current.getFormattedString(2132019012),
    subTitleText: String = LocalLanguageService.current.getFormattedString(2132019010),
    scanAgainButtonText: String = LocalLanguageService.current.getFormattedString(2132019004),
    enterDetailsButtonText: String = LocalLanguageService.current.getFormattedString(2132019003),
    onEvent: (FTSScanQRCodeFailedEvent) -> Unit
) {
    val padding = LocalTWValues.current.paddings
    Column(
        modifier = Modifier
            .padding(padding.large),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TWIllustration(illustration = 2131234953)
        Spacer(modifier = Modifier.height(padding.large))
        TWText(
            text = titleText, modifier = Modifier
                .fillMaxWidth(), style = getBoldBodyTextStyle(), color = LocalTWTheme.current.currentColours.text.primary
        )
        Spacer(modifier = Modifier.height(padding.medium))
        TWText(
            text = subTitleText, modifier = Modifier
                .fillMaxWidth(), style = getOverlineTextStyle(), color = LocalTWTheme.current.currentColours.text.primary
        )
        // The weighted spacer takes the column's height left over after the fixed-size children,
        // pushing both buttons toward the bottom when the column has a bounded height.
        Spacer(modifier = Modifier.weight(1f))
        TWPrimaryButton(text = scanAgainButtonText, modifier = Modifier.fillMaxWidth(), onClick = {
            onEvent(FTSScanQRCodeFailedEvent.OnScanAgainClicked)
        })
        Spacer(modifier = Modifier.height(padding.medium))
        TWTextButton(
            modifier = Modifier.fillMaxWidth(), text = enterDetailsButtonText,
            onClick = {
                onEvent(FTSScanQRCodeFailedEvent.OnEnterDetailsClicked)
            }
        )
        Spacer(modifier = Modifier.height(padding.medium))
    }
}

/**
 * Calls the content directly with literal strings and a no-op handler, so it skips FTSBaseScreen
 * and every language lookup.
 */
@Composable
fun FTSScanQRCodeFailedScreenPreview() {
    FTSScanQRCodeFailedScreenContent(
        titleText = "Scan failed",
        subTitleText = "Try scanning the QR code located on the gateway label again, or enter the details manually.",
        scanAgainButtonText = "Scan again",
        enterDetailsButtonText = "Enter details", onEvent = {})
}
