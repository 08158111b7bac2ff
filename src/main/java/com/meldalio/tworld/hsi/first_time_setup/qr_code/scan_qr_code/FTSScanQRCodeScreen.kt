package com.meldalio.tworld.hsi.first_time_setup.qr_code.scan_qr_code

import android.Manifest
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.core.app.ActivityCompat
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.hsi.first_time_setup.bottomsheets.FTSWhatsAQRCodeBS
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Scan-the-gateway's-QR-code step. Every user action leaves through eventHandler; the camera
 * permission is asked only when the device has a rear camera.
 */
@Composable
fun FTSScanQRCodeScreen(
    state: FTSScanQRCodeScreenState,
    eventHandler: (FTSScanQRCodeEvent) -> Unit,
) {
    FTSBaseScreen(
        backButtonLayoutId = "hsi_fts_scan_qr_code_button_back",
        shouldShowSupportIcon = true,
        supportIconLayoutId = "hsi_fts_scan_qr_code_button_support",
        onAnalyticsEvent = { eventHandler(FTSScanQRCodeEvent.OnToolbarButtonAnalyticsEvent(it)) }
    ) {
        BackHandler(enabled = true) { eventHandler(FTSScanQRCodeEvent.OnBackClicked) }
        val context = LocalContext.current
        val cameraPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            when {
                granted -> eventHandler(FTSScanQRCodeEvent.OnCameraPermissionGranted)
                // No rationale after a denial means the user chose "don't ask again".
                !ActivityCompat.shouldShowRequestPermissionRationale(context as ComponentActivity, Manifest.permission.CAMERA) ->
                    eventHandler(FTSScanQRCodeEvent.OnCameraPermissionPermanentlyDenied)
                else -> eventHandler(FTSScanQRCodeEvent.OnCameraPermissionDenied)
            }
        }
        var isWhatsAQRCodeSheetVisible by rememberSaveable { mutableStateOf(false) }
        FTSWhatsAQRCodeBS(isOpen = isWhatsAQRCodeSheetVisible) { isManually ->
            isWhatsAQRCodeSheetVisible = false
            eventHandler(
                if (isManually) FTSScanQRCodeEvent.OnWhatsQRCodeBottomSheetGotItClicked
                else FTSScanQRCodeEvent.OnWhatsQRCodeBottomSheetDismissed
            )
        }
        val languageService = LocalLanguageService.current
        Column(
            modifier = Modifier.padding(LocalTWValues.current.paddings.screen).verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.size(LocalTWValues.current.literals.topSpacing))
            TWIllustration(
                illustration = 2131234451,
                modifier = Modifier.semanticModifier(
                    contentDescription = languageService.getFormattedString(R.string.hsi_fts_scanqr_screen_illustration_data),
                    testTag = "hsi_fts_scan_qr_code_image",
                    mergeDescendants = false,
                    role = Role.Image
                ),
            )
            Spacer(Modifier.size(LocalTWValues.current.literals.textSpacing))
            TMText(
                text = languageService.getFormattedString(R.string.hsi_fts_scanqr_screen_title),
                modifier = Modifier.fillMaxWidth().semanticModifier(testTag = "hsi_fts_scan_qr_code_textview_title"),
                style = getSubtitleTextStyle(),
                color = LocalTWTheme.current.colors.text.primary
            )
            Spacer(Modifier.size(LocalTWValues.current.literals.textSpacing))
            TMText(
                text = languageService.getFormattedString(R.string.hsi_fts_scanqr_screen_subTitle),
                modifier = Modifier.fillMaxWidth().semanticModifier(testTag = "hsi_fts_scan_qr_code_textview_subtitle"),
                style = getOverlineTextStyle(),
                color = LocalTWTheme.current.colors.text.primary
            )
            TWTextButton(
                text = "What's a QR code?",
                layoutId = "hsi_fts_scan_qr_code_button_whats_a_qr_code",
                onClick = {
                    isWhatsAQRCodeSheetVisible = true
                    eventHandler(FTSScanQRCodeEvent.OnWhatsQrCodeClicked)
                }
            )
            Spacer(modifier = Modifier.weight(1f))
            TWPrimaryButton(
                text = languageService.getFormattedString(R.string.hsi_fts_scanqr_screen_buttonText_start),
                modifier = Modifier.fillMaxWidth(),
                testTag = "hsi_fts_scan_qr_code_button_primary",
                enabled = state.doesRearCameraExist,
                onClick = {
                    eventHandler(FTSScanQRCodeEvent.OnScanCodeClicked)
                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
            )
            Spacer(Modifier.size(LocalTWValues.current.paddings.buttonTopSpacing))
            TWTextButton(
                text = languageService.getFormattedString(R.string.hsi_fts_scanqr_screen_secondBtnText),
                modifier = Modifier.fillMaxWidth(),
                layoutId = "hsi_fts_scan_qr_code_button_secondary",
                onClick = { eventHandler(FTSScanQRCodeEvent.OnNoQrCodeClicked) }
            )
        }
    }
}
