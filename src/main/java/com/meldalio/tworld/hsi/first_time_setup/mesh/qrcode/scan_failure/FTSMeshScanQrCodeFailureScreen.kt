/*
 * Draws the screen shown after a mesh QR code scan fails, offering a retry, an Ethernet setup path
 * and an exit flow confirmed by a dialog. The outer composable wraps FTSBaseScreen, wires its
 * trailing text button to OnCancelClicked, and supplies the body composable as its content. The
 * body reads only state.isCancelDialogVisible and reports each tap through onEvent as an
 * FTSMeshScanQrCodeFailureEvent. It never changes state itself, so whatever handles the events
 * must pass back a new state for the dialog to open or close. A preview renders the body with a
 * no-op callback.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.scan_failure

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Represents the first-time setup screen for a failed QR code scan in the mesh setup process.
 *
 * This component is based on [FTSBaseScreen] and is shown when the device fails
 * to scan the QR code during a mesh setup flow.
 *
 * @param state The current state of the mesh QR code scanning failure screen
 * @param onEvent A callback triggered to handle UI interactions within the screen
 */

@Composable
fun FTSMeshScanQrCodeFailureScreen(
    state: FTSMeshScanQrCodeFailureState,
    onEvent: (FTSMeshScanQrCodeFailureEvent) -> Unit
) {
    // The trailing button's label is resolved through LocalLanguageService. Its action is
    // remembered with onEvent as the key, so the same lambda instance survives recompositions
    // until the caller passes a different callback; the layout id lets tests find that button.
    FTSBaseScreen(
        false,
        trailingTextButtonTextToAction = Pair(
            LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_scan_qr_exit_setup),
            remember(onEvent) { { onEvent(FTSMeshScanQrCodeFailureEvent.OnCancelClicked) } }
        ),
        trailingTextLayoutId = "hsi_fts_mesh_scan_qr_code_failure_screen_button_cancel",
        content = { FTSMeshScanQrCodeFailureScreenContent(state, onEvent) }
    )
}

/**
 * The screen body is kept apart from FTSBaseScreen so it can be rendered on its own, as the
 * preview does. The four text parameters default to localized strings read during composition, so
 * a caller can override any of them without going through the language service.
 */
@Composable
fun FTSMeshScanQrCodeFailureScreenContent(
    state: FTSMeshScanQrCodeFailureState,
    onEvent: (FTSMeshScanQrCodeFailureEvent) -> Unit,
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_scan_qr_code_failure_screen_main_title),
    subtitleText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_scan_qr_code_failure_screen_main_description),
    scanQrText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_scan_qr_button_primary),
    cantScan: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_scan_qr_button_secondary)
) {
    // All spacing and padding values below come from this one read of LocalTWValues.
    val twValues = LocalTWValues.current
    // Padding is applied before verticalScroll, so it stays fixed around the scrolling area and
    // does not scroll with the items; the scroll state is remembered so the position survives
    // recomposition.
    Column(
        modifier = Modifier
            .padding(twValues.paddings.page)
            .verticalScroll(state = rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Back navigation is blocked on this screen
        BackHandler(enabled = true, onBack = {})

        // The dialog is composed only while the state flag is true. Dismissing it sends
        // OnDismissDialog, the right button sends OnGoBackClicked and the left button sends
        // OnExitClicked, each lambda remembered per onEvent like the others.
        if (state.isCancelDialogVisible) {
            TWPrimaryDialog(
                titleText = LocalLanguageService.current.getFormattedString(key = R.string.hsi_fts_wifi_failure_exit_setup_dialog_title),
                subTitleText = LocalLanguageService.current.getFormattedString(key = R.string.hsi_fts_wifi_failure_exit_setup_dialog_subtitle),
                rightButtonText = LocalLanguageService.current.getFormattedString(key = R.string.hsi_fts_wifi_failure_exit_setup_dialog_primary_btn),
                leftButtonText = LocalLanguageService.current.getFormattedString(key = R.string.hsi_fts_wifi_failure_exit_setup_dialog_secondary_btn),
                onDismissRequest = remember(onEvent) { { onEvent(FTSMeshScanQrCodeFailureEvent.OnDismissDialog) } },
                onRightButtonClick = remember(onEvent) { { onEvent(FTSMeshScanQrCodeFailureEvent.OnGoBackClicked) } },
                onLeftButtonClick = remember(onEvent) { { onEvent(FTSMeshScanQrCodeFailureEvent.OnExitClicked) } },
            )
        }

        Spacer(modifier = Modifier.height(twValues.literals.sectionSpacing))

        // The alert illustration carries an accessibility description and Role.Image, with
        // mergeDescendants and isHeading both off, plus a test tag for UI tests.
        TWIllustration(
            illustration = com.tw.commons.assets.R.drawable.ic_status_alert_circle, modifier = Modifier.semanticModifier(
                contentDescription = LocalLanguageService.current.getFormattedString(R.string.fts_screen_common_illustration_accessibility_description),
                role = Role.Image, mergeDescendants = false, isHeading = false,
                testTag = "hsi_fts_mesh_scan_qr_code_failure_screen_image"
            )
        )

        Spacer(modifier = Modifier.height(twValues.literals.textSize))

        // The title and subtitle both fill the width and use the theme's primary text colour; they
        // differ only in text style and test tag.
        TWText(
            text = titleText, style = getSubtitleTextStyle(),
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(
                    testTag = "hsi_fts_mesh_scan_qr_code_failure_screen_textview_title",
                ),
            color = LocalTWTheme.current.currentColours.text.primary,
        )

        Spacer(modifier = Modifier.height(twValues.literals.textSize))

        TWText(
            text = subtitleText, style = getOverlineTextStyle(),
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(
                    testTag = "hsi_fts_mesh_scan_qr_code_failure_screen_textview_subtitle",
                ),
            color = LocalTWTheme.current.currentColours.text.primary,
        )

        Spacer(modifier = Modifier.weight(weight = 1f, fill = true))

        // The primary button sends OnTryAgainClicked and the text button below sends
        // OnSetUpUsingEthernetClicked. Together with the cancel action and the dialog, these make
        // up every event this screen emits.
        TWPrimaryButton(
            text = scanQrText,
            modifier = Modifier.fillMaxWidth(),
            onClick = remember(onEvent) { { onEvent(FTSMeshScanQrCodeFailureEvent.OnTryAgainClicked) } },
            testTag = "hsi_fts_mesh_scan_qr_code_failure_screen_button_primary"
        )

        Spacer(modifier = Modifier.height(twValues.paddings.button))

        TWTextButton(
            text = cantScan,
            modifier = Modifier.fillMaxWidth(),
            onClick = remember(onEvent) { { onEvent(FTSMeshScanQrCodeFailureEvent.OnSetUpUsingEthernetClicked) } },
            layoutId = "hsi_fts_mesh_scan_qr_code_failure_screen_button_secondary"
        )
    }
}

/**
 * The preview shows the body without the FTSBaseScreen frame. It builds the state from a single
 * false argument and passes a no-op onEvent, so taps do nothing.
 */
@Preview
@Composable
private fun FTSScanQRCodeFailureScreenPreview() {
    FTSMeshScanQrCodeFailureScreenContent(
        state = FTSMeshScanQrCodeFailureState(false),
        onEvent = {}
    )
}
