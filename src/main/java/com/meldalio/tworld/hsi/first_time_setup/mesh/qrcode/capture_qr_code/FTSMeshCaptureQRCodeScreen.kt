/*
 * Shows the mesh QR capture step of first-time setup inside the shared setup frame, with a title
 * above a camera scan view. It keeps no state of its own. Each toolbar tap, system back press and
 * successful scan becomes a FTSMeshCaptureQRCodeScreenEvent passed to onEvent, so the caller
 * decides what happens next.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.capture_qr_code

import androidx.activity.compose.BackHandler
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
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun FTSMeshCaptureQRCodeScreen(
    onEvent: (FTSMeshCaptureQRCodeScreenEvent) -> Unit,
) {
    // The toolbar reports its back and help taps through onAnalyticsEvent with a flag meant to
    // mark the back button, and the screen forwards that flag unchanged.
    FTSBaseScreen(
        backButtonLayoutId = "hsi_fts_mesh_capture_qr_code_screen_button_back",
        shouldShowSupportIcon = true,
        supportIconLayoutId = "hsi_fts_mesh_capture_qr_code_screen_button_help",
        onAnalyticsEvent = { isBackButtonPressed ->
            onEvent(FTSMeshCaptureQRCodeScreenEvent.OnToolbarButtonAnalyticsEvent(isBackButtonPressed))
        }
    ) {
        // Registered inside the frame's content, so the system back gesture is intercepted and
        // emits OnBackClicked instead of the default back handling.
        BackHandler {
            onEvent(FTSMeshCaptureQRCodeScreenEvent.OnBackClicked)
        }

        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.verticalSpacing))
            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_captureqrcode_title),
                color = LocalTWTheme.current.currentColours().text.title,
                style = getSubtitleTextStyle()
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.verticalSpacing))
            // Each result the view delivers is wrapped in OnQRCodeScanningSuccess. The view shows
            // the description text itself, and the test tag is set on the whole scan view.
            TWQRCodeScanView(
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticModifier(
                        testTag = "hsi_fts_mesh_capture_qr_code_screen_textview_description"
                    ),
                description = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_captureqrcode_desc),
                onScanResult = {
                    onEvent(FTSMeshCaptureQRCodeScreenEvent.OnQRCodeScanningSuccess(it))
                }
            )
        }
    }
}
