/*
 * Builds the first-time-setup screen shown when camera access for QR scanning is refused. The
 * outer composable wraps the content in FTSBaseScreen with the support icon visible and turns its
 * analytics callback into a help event. The content stacks an illustration, a title, a subtitle
 * and one button, and reports the button press through the same onEvent callback. The default
 * texts come from the language service, so callers and previews can pass their own strings
 * instead.
 */
package com.meldalio.tworld.hsi.first_time_setup.qr_code.permissiondenied

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBoldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * A single onEvent sink receives both the help event from the base screen and the enter-details
 * event from the content.
 */
@Composable
fun FTSScanQRCodePermissionDeniedScreen(
    onEvent: (FTSScanQrCodePermissionDeniedEvent) -> Unit
) {
    FTSBaseScreen(
        shouldShowSupportIcon = true,
        // Only a click reported with a false flag is forwarded as a help click
        onAnalyticsEvent = { state ->
            if (!state) onEvent(FTSScanQrCodePermissionDeniedEvent.OnHelpClicked)
        }
    ) {
        FTSScanQRCodePermissionDeniedScreenContent(onEvent = onEvent)
    }
}

/**
 * Each text parameter defaults to a localized string looked up through LocalLanguageService during
 * composition. The preview passes literals, so those defaults are not evaluated there.
 */
@Composable
fun FTSScanQRCodePermissionDeniedScreenContent(
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_scan_qr_code_permission_denied_title),
    subtitleText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_scan_qr_code_permission_denied_subtitle),
    enterDetailsButtonText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_scan_qr_code_success_registration_action_activation_enter_details),
    onEvent: (FTSScanQrCodePermissionDeniedEvent) -> Unit
) {
    // The children are stacked from the top and centred horizontally inside large padding on every
    // side.
    Column(
        modifier = Modifier.padding(LocalTWValues.current.paddings.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TWIllustration(
            illustration = R.drawable.png_fair_use_warning_yellow_2
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))

        TWText(
            text = titleText,
            modifier = Modifier.fillMaxWidth(),
            color = LocalTWTheme.current.currentColours().text.primary,
            style = getBoldBodyTextStyle()
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))

        TWText(
            text = subtitleText,
            modifier = Modifier.fillMaxWidth(),
            color = LocalTWTheme.current.currentColours().text.primary,
            style = getOverlineTextStyle()
        )

        // The weighted spacer takes whatever height the column has left after the other children,
        // which pushes the button towards the bottom.
        Spacer(modifier = Modifier.weight(1f))

        TWPrimaryButton(
            text = enterDetailsButtonText,
            modifier = Modifier.fillMaxWidth()
        ) {
            // The button only emits this event; what happens next depends on the handler passed
            // in.
            onEvent(FTSScanQrCodePermissionDeniedEvent.OnEnterDetailsClicked)
        }

        // Leaves a medium gap below the button so that it does not sit against the bottom padding
        // edge.
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
    }
}

// Content preview
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun FTSScanQRCodePermissionDeniedScreenPreview() {
    // Literal strings and a no-op handler let this render in the preview without the language
    // service or a view model.
    FTSScanQRCodePermissionDeniedScreenContent(
        titleText = "Enter details manually",
        subtitleText = "If you don't want to give this app camera access, please enter your gateway details below.\n\nNote: granting access in phone settings now may restart the setup process.",
        enterDetailsButtonText = "Enter details",
        onEvent = {}
    )
}
