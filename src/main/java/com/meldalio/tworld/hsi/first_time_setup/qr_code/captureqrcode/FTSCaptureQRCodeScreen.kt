/*
 * Renders the first-time-setup step where the user scans a QR code, inside the shared FTS base
 * screen with the support icon enabled. User actions leave as FTSCaptureQRCodeScreenEvent values
 * through the single onEvent callback: system back, toolbar analytics taps and scan results. The
 * layout is a top-aligned, horizontally centred column of padding, localized instruction text,
 * padding, then a full-width scanner view with a localized placeholder. The screen keeps no state
 * of its own, so the caller decides what each event does.
 */
package com.meldalio.tworld.hsi.first_time_setup.qr_code.captureqrcode

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.qrcode.TWQRCodeScanView
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun FTSCaptureQRCodeScreen(
    onEvent: (FTSCaptureQRCodeScreenEvent) -> Unit,
) {
    // Only the back and support icons are shown; their taps are reported for analytics.
    FTSBaseScreen(
        shouldShowSupportIcon = true,
        onAnalyticsEvent = { onEvent(FTSCaptureQRCodeScreenEvent.OnToolbarButtonAnalyticsEvent(it)) }
    ) {
        // Intercepts the system back gesture so it goes through onEvent as OnBackClicked rather
        // than the default back behaviour.
        BackHandler {
            onEvent.invoke(FTSCaptureQRCodeScreenEvent.OnBackClicked)
        }

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Both spacers use the theme's standard padding from the composition locals, so
            // spacing follows the current values.
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.standard))

            val instructionText =
                LocalLanguageService.current.getFormattedString(R.string.hsi_fts_capture_qr_code_screen_instruction_text)
            TWText(
                text = instructionText,
                color = LocalTWTheme.current.currentColours.text.primary,
                textStyle = getSubtitleTextStyle()
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.standard))

            val modifier = Modifier.fillMaxWidth(fraction = 1.0f)

            val qrScanPlaceHolderText =
                LocalLanguageService.current.getFormattedString(R.string.hsi_fts_capture_qr_code_screen_qrscan_place_holder_text)

            // Each scan result list is forwarded unchanged as OnQRCodeScanningSuccess, and
            // checking the strings is left to whoever handles the event.
            TWQRCodeScanView(
                onScanResult = { scannedStrings ->
                    onEvent.invoke(FTSCaptureQRCodeScreenEvent.OnQRCodeScanningSuccess(scannedStrings))
                },
                modifier = modifier,
                placeholderText = qrScanPlaceHolderText
            )
        }
    }
}
