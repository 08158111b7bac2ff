/*
 * Builds the error screen shown when the gateway can't be configured during mesh QR-code setup.
 * The screen is stateless: it draws from an FTSMeshQRCodeConfiguringErrorState and sends every
 * user action up as an FTSMeshQrCodeConfiguringErrorEvent through onEvent, so whoever handles the
 * events owns navigation and any change to isCancelDialogVisible.
 * FTSMeshQrCodeQrCodeConfiguringScreen wraps the content in FTSBaseScreen, which adds the
 * cancel-setup text button. The preview renders the content alone.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.configuring_error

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
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * The title and subtitle default to fixed literals, while the two button labels default to
 * localized strings. Those defaults read LocalLanguageService.current, which works only because a
 * composable's default arguments are evaluated during composition. Callers can override any of the
 * four texts.
 */
@Composable
fun FTSMeshQrCodeConfiguringErrorScreenContent(
    state: FTSMeshQRCodeConfiguringErrorState,
    onEvent: (FTSMeshQrCodeConfiguringErrorEvent) -> Unit,
    titleText: String = "An error occurred configuring your gateway",
    subtitleText: String = "Please ensure you have a Acme Gateway which is compatible with the Acme Wi-Fi Access Point, and try again. \n\nIf the problem persists, you can try setting up your access point using an ethernet connection, or contact customer care.",
    scanQrText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_qr_scan_qr_code),
    cantScan: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_qr_cant_scan),
) {
    // Padding is applied before verticalScroll, so the screen padding stays fixed and does not
    // scroll with the content.
    Column(
        modifier = Modifier
            .padding(LocalTWValues.current.paddings.screen)
            .verticalScroll(
                rememberScrollState()
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Back presses are swallowed on this screen
        BackHandler(enabled = true) {

        }
        // The dialog is composed only while the state flag is true. This composable never changes
        // the flag, so the dialog disappears only when new state arrives from the event handler.
        if (state.isCancelDialogVisible) {
            // Each dialog action emits its own event. Dismissing sends OnDismissDialog, the right
            // button sends OnGoBackClicked, and the left button sends OnExitClicked. Keep this
            // mapping in line with the resource texts for the positive and negative buttons.
            TWPrimaryDialog(
                titleText = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_screen_cancel_setup_title),
                subTitleText = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_screen_cancel_setup_description),
                rightButtonText = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_screen_cancel_setup_positive_button),
                leftButtonText = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_screen_cancel_setup_negative_button),
                onDismissRequest = { onEvent(FTSMeshQrCodeConfiguringErrorEvent.OnDismissDialog) },
                onRightButtonClick = { onEvent(FTSMeshQrCodeConfiguringErrorEvent.OnGoBackClicked) },
                onLeftButtonClick = { onEvent(FTSMeshQrCodeConfiguringErrorEvent.OnExitClicked) }
            )
        }
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.topSpacing))

        // The image keeps mergeDescendants false and Role.Image, so accessibility services
        // announce it as an image with its own content description. The testTag lets UI tests find
        // it.
        TWIllustration(
            illustration = R.drawable.onboarding_error_device,
            modifier = Modifier.semanticModifier(
                contentDescription = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_screen_accessibility_generic),
                testTag = "hsi_fts_mesh_qr_code_configuring_error_screen_image",
                mergeDescendants = false,
                role = Role.Image),
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.textSpacing))
        // Uses the subtitle text style and primary text colour. The testTag is the hook UI tests
        // use to check the title.
        TMText(
            text = titleText,
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(
                    testTag = "hsi_fts_mesh_qr_code_configuring_error_screen_textview_title"
                ),
            color = LocalTWTheme.current.currentColours().text.primary,
            style = getSubtitleTextStyle()
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.textSpacing))
        // The longer explanatory body uses the overline style. Its default text contains explicit
        // "\n\n" breaks, which split it into two paragraphs.
        TMText(
            text = subtitleText,
            modifier =
            Modifier
                .fillMaxWidth()
                .semanticModifier(
                    testTag = "hsi_fts_mesh_qr_code_configuring_error_screen_textview_subtitle"
                ),
            color = LocalTWTheme.current.currentColours().text.primary,
            style = getOverlineTextStyle()
        )

        Spacer(modifier = Modifier.weight(1f))
        // Although the label defaults to the scan-QR-code text, a click emits OnTryAgainClicked.
        // The handler decides what retrying means.
        TWPrimaryButton(
            scanQrText,
            Modifier.fillMaxWidth(),
            testTag = "hsi_fts_mesh_qr_code_configuring_error_screen_button_primary",
            onClick = { onEvent(FTSMeshQrCodeConfiguringErrorEvent.OnTryAgainClicked) }
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.buttonSpacing))
        // This button emits OnSetUpUsingEthernetClicked even though its default label is the
        // can't-scan text. It is identified through layoutId, not testTag, so tests must look it
        // up by that id.
        TWTextButton(
            cantScan, Modifier.fillMaxWidth(),
            layoutId = "hsi_fts_mesh_qr_code_configuring_error_screen_button_secondary",
            onClick = { onEvent(FTSMeshQrCodeConfiguringErrorEvent.OnSetUpUsingEthernetClicked) }
        )

    }
}

/**
 * Only OnCancelClicked comes from the trailing "cancel setup" button. All other events come from
 * the content. The content is called with its default texts, so this screen always shows the
 * built-in title, subtitle and localized button labels.
 */
@Composable
fun FTSMeshQrCodeQrCodeConfiguringScreen(
    state: FTSMeshQRCodeConfiguringErrorState,
    onEvent: (FTSMeshQrCodeConfiguringErrorEvent) -> Unit,
) {
    FTSBaseScreen(
        trailingTextButtonTextToAction = Pair(LocalLanguageService.current.getFormattedString(R.string.hsi_fts_screen_button_cancel_setup)) { onEvent(FTSMeshQrCodeConfiguringErrorEvent.OnCancelClicked) },
        trailingTextLayoutId = "hsi_fts_mesh_qr_code_configuring_error_screen_button_cancel",
        content = {
            FTSMeshQrCodeConfiguringErrorScreenContent(state, onEvent)
        }
    )
}

/**
 * Renders only the content, without the FTSBaseScreen frame, using the default texts. The cancel
 * dialog is hidden and events are ignored, so no interaction has any effect.
 */
@Composable
fun FTSMeshQRCodeOnboardingErrorScreenPreview() {
    FTSMeshQrCodeConfiguringErrorScreenContent(
        state = FTSMeshQRCodeConfiguringErrorState(isCancelDialogVisible = false),
        onEvent = {}
    )
}
