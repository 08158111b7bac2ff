/*
 * Renders a setup error screen inside the shared base screen: an illustration, a title, a subtitle
 * and a primary button, with a cancel text action in the header. The public composable only wires
 * up the header action and passes state and the callback on to a private content composable. Every
 * user action becomes an event sent to onEvent, and nothing here changes state itself. Whether the
 * exit dialog shows is read only from state.isCancelDialogVisible, so showing or hiding it depends
 * on whoever handles the events.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.communicating_error

import androidx.activity.compose.BackHandler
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
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Stateless entry point. The caller owns state and must pass in updated state after events for the
 * dialog to appear or disappear.
 */
@Composable
fun FTSMeshQrCodeQrCodeCommunicatingScreen(
    state: FTSMeshQRCodeCommunicatingErrorState,
    onEvent: (FTSMeshQrCodeCommunicatingErrorEvent) -> Unit
) {
    // Resolved through the current language service on each recomposition, so the header label
    // follows the active locale.
    val cancelText = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_qr_code_communicating_error_screen_button_cancel)
    // The header back button is hidden, so the cancel button and the primary button are the only
    // ways off this screen.
    FTSBaseScreen(
        shouldShowBackButton = false,
        trailingTextButtonTextToAction = cancelText to { onEvent(FTSMeshQrCodeCommunicatingErrorEvent.OnCancelClicked) },
        trailingTextLayoutId = "hsi_fts_mesh_qr_code_communicating_error_screen_button_cancel",
    ) {
        // Everything below the header is delegated here. The header cancel action and the
        // content's controls report through the same onEvent callback.
        FTSMeshQrCodeCommunicatingErrorScreenContent(
            state = state,
            onEvent = onEvent
        )
    }
}


/**
 * The three texts default to localized strings resolved at call time, so a caller or preview can
 * override them without touching the layout.
 */
@Composable
private fun FTSMeshQrCodeCommunicatingErrorScreenContent(
    state: FTSMeshQRCodeCommunicatingErrorState,
    onEvent: (FTSMeshQrCodeCommunicatingErrorEvent) -> Unit,
    titleText:String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_qr_code_communicating_error_screen_title),
    subtitleText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_qr_code_communicating_error_screen_subtitle),
    scanQrText:String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_qr_code_communicating_error_screen_button_primary)
) {
    // The whole column scrolls vertically when its content is taller than the available height.
    Column(
        modifier = Modifier
            .padding(LocalTWValues.current.paddings.screen)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Back navigation is blocked on this screen
        BackHandler(enabled = true) { }
        // The dialog is composed only while state says so. With false, as in the preview, no
        // dialog exists.
        if (state.isCancelDialogVisible){
            // The right button (cancel label) sends OnGoBackClicked, the left button (exit label)
            // sends OnExitClicked, and a dismiss request sends OnDismissDialog. The handler
            // decides what each one does.
            TWPrimaryDialog(
                titleText = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_cancel_setup_dialog_title),
                subTitleText = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_cancel_setup_dialog_message),
                rightButtonText = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_exit_mesh_setup_dialog_cancel_button),
                leftButtonText = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_exit_mesh_setup_dialog_exit_button),
                onDismissRequest = { onEvent(FTSMeshQrCodeCommunicatingErrorEvent.OnDismissDialog) },
                onRightButtonClick = { onEvent(FTSMeshQrCodeCommunicatingErrorEvent.OnGoBackClicked) },
                onLeftButtonClick = { onEvent(FTSMeshQrCodeCommunicatingErrorEvent.OnExitClicked) }
            )
        }
        // Spacing values come from the theme-wide values local, so screens using it stay
        // consistent.
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.topSpacing))

        // The content description is localized and descendants are not merged, so accessibility
        // services treat the illustration as one image with the Image role.
        TWIllustration(
            illustration = R.drawable.fts_connection_error_illustration,
            modifier = Modifier.semanticModifier(contentDescription= LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_qr_screen_connection_error_illustration_cd), testTag = "hsi_fts_mesh_qr_code_communicating_error_screen_image", mergeDescendants = false, role = Role.Image),
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.textSpacing))
        // The test tag lets UI tests find the title independently of the localized text.
        TWText(
            text = titleText,
            modifier = Modifier.fillMaxWidth().semanticModifier(testTag = "hsi_fts_mesh_qr_code_communicating_error_screen_label_title"),
            color = LocalTWTheme.current.currentColours().text.primary,
            style = getSubtitleTextStyle()
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.textSpacing))
        // Same colour as the title but the overline style, which visually sets the subtitle apart
        // from it.
        TWText(
            text = subtitleText,
            modifier = Modifier.fillMaxWidth().semanticModifier(testTag = "hsi_fts_mesh_qr_code_communicating_error_screen_label_subtitle"),
            color = LocalTWTheme.current.currentColours().text.primary,
            style = getOverlineTextStyle()
        )

        // The weighted spacer takes the remaining height, pushing the primary button toward the
        // bottom of the column.
        Spacer(modifier = Modifier.weight(1f))
        // The label comes from scanQrText and the click sends OnTryAgainClicked.
        TWPrimaryButton(
            text = scanQrText,
            modifier = Modifier.fillMaxWidth(),
            testTag = "hsi_fts_mesh_qr_code_communicating_error_screen_button_primary",
            onClick = { onEvent(FTSMeshQrCodeCommunicatingErrorEvent.OnTryAgainClicked) }
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun FTSMeshQRCodeCommunicatingErrorScreenPreview() {
    // Calls the private content directly with the dialog hidden and a no-op callback, so the
    // preview omits the base screen and its header.
    FTSMeshQrCodeCommunicatingErrorScreenContent(
        state = FTSMeshQRCodeCommunicatingErrorState(false),
        onEvent = {}
    )
}
