/*
 * Renders an error step of the mesh first-time setup inside the shared base screen: an
 * illustration, a title, a subtitle and two action buttons, under a top bar with a cancel control
 * and a centred title. The screen keeps no state of its own. It reads a state object and reports
 * every user action as an event through a single onEvent callback. A confirmation dialog appears
 * only while the state says so, so the event handler decides when it opens and closes. The system
 * back press is swallowed here, leaving navigation to the on-screen controls and their events.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.onboarding_error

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.hsi.R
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
 * Entry point that connects the base screen's top bar to the event stream and hands the body to
 * the private content composable. The base screen's callback receives a Boolean. Only true becomes
 * OnCancelClicked; false is dropped.
 */
@Composable
internal fun FTSMeshQrCodeQrCodeOnboardingScreen(
    state: FTSMeshQRCodeOnboardingErrorState,
    onEvent: (FTSMeshQrCodeOnboardingErrorEvent) -> Unit
) {
    // The top bar's navigation icon cancels; its title sits in the centre.
    FTSBaseScreen(
        backButtonLayoutId = "hsi_fts_mesh_qr_code_onboarding_error_screen_button_cancel",
        optionalCentralText = LocalLanguageService.current.getFormattedString(R.string.fts_mesh_error_title),
        onAnalyticsEvent = { if (it) onEvent(FTSMeshQrCodeOnboardingErrorEvent.OnCancelClicked) },
        content = {
            FTSMeshQrCodeOnboardingErrorScreenContent(
                state = state,
                onEvent = onEvent
            )
        }
    )
}

/**
 * Each label defaults to a localized string looked up during composition, so a caller can override
 * any text while the entry point and preview use the defaults. The state is read only for its
 * dialog flag.
 */
@Composable
private fun FTSMeshQrCodeOnboardingErrorScreenContent(
    state: FTSMeshQRCodeOnboardingErrorState,
    onEvent: (FTSMeshQrCodeOnboardingErrorEvent) -> Unit,
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.fts_mesh_error_numeric_password_title),
    subtitleText: String = LocalLanguageService.current.getFormattedString(R.string.fts_mesh_error_numeric_password_subtitle),
    scanQrText: String = LocalLanguageService.current.getFormattedString(R.string.fts_mesh_error_numeric_password_button_scan),
    cantScan: String = LocalLanguageService.current.getFormattedString(R.string.fts_mesh_error_numeric_password_button_secondary),
) {
    // Padding is applied outside the scroll, and the column scrolls vertically so the
    // illustration, texts and buttons stay reachable on short displays.
    Column(
        modifier = Modifier
            .padding(LocalTWValues.current.paddings.screen)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Because the handler is always enabled, a system back press is consumed and emits no
        // event. Leaving this step therefore goes through the top bar or buttons instead.
        BackHandler(true) {
            // do nothing
        }

        // The dialog is driven only by state. The right button emits OnGoBackClicked, the left
        // emits OnExitClicked, and dismissing it emits OnDismissDialog. Nothing here hides it, so
        // it stays shown until the event handler clears isCancelDialogVisible.
        if (state.isCancelDialogVisible) {
            TWPrimaryDialog(
                titleText = LocalLanguageService.current.getFormattedString(R.string.fts_mesh_error_alert_title),
                subTitleText = LocalLanguageService.current.getFormattedString(R.string.fts_mesh_error_alert_body),
                rightButtonText = LocalLanguageService.current.getFormattedString(R.string.fts_mesh_error_alert_button_back),
                leftButtonText = LocalLanguageService.current.getFormattedString(R.string.fts_mesh_error_alert_button_exit),
                onRightButtonClick = {
                    onEvent(FTSMeshQrCodeOnboardingErrorEvent.OnGoBackClicked)
                },
                onDismissRequest = {
                    onEvent(FTSMeshQrCodeOnboardingErrorEvent.OnDismissDialog)
                },
                onLeftButtonClick = {
                    onEvent(FTSMeshQrCodeOnboardingErrorEvent.OnExitClicked)
                }
            )
        }

        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacingLarge))
        TWIllustration(
            illustration = R.drawable.illustration_speedmeter,
            modifier = Modifier.semanticModifier(
                contentDescription = LocalLanguageService.current.getFormattedString(R.string.accessibility_illustration),
                testTag = "hsi_fts_mesh_qr_code_onboarding_error_screen_image",
                mergeDescendants = false,
                role = Role.Image
            )
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacingMedium))
        TWText(
            text = titleText,
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(testTag = "hsi_fts_mesh_qr_code_onboarding_error_screen_textview_title"),
            color = LocalTWTheme.current.currentColours().text.primary,
            textStyle = getSubtitleTextStyle()
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacingMedium))
        TWText(
            text = subtitleText,
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(testTag = "hsi_fts_mesh_qr_code_onboarding_error_screen_textview_subtitle"),
            color = LocalTWTheme.current.currentColours().text.primary,
            textStyle = getOverlineTextStyle()
        )
        Spacer(modifier = Modifier.weight(1f))
        // The primary button shows the scan label but emits OnTryAgainClicked.
        TWPrimaryButton(
            text = scanQrText,
            modifier = Modifier.fillMaxWidth(),
            testTag = "hsi_fts_mesh_qr_code_onboarding_error_screen_button_primary"
        ) {
            onEvent(FTSMeshQrCodeOnboardingErrorEvent.OnTryAgainClicked)
        }
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.buttonSpacing))
        // The secondary button, labelled with the can't-scan text, emits
        // OnSetUpUsingEthernetClicked. It takes a layoutId where the primary button takes a
        // testTag.
        TWTextButton(
            text = cantScan,
            modifier = Modifier.fillMaxWidth(),
            layoutId = "hsi_fts_mesh_qr_code_onboarding_error_screen_button_secondary"
        ) {
            onEvent(FTSMeshQrCodeOnboardingErrorEvent.OnSetUpUsingEthernetClicked)
        }
    }
}

@Preview
@Composable
fun FTSMeshQRCodeOnboardingErrorScreenPreview() {
    // The preview draws only the body, without the base screen's top bar. It uses a state built
    // from false and a no-op handler, so taps do nothing.
    FTSMeshQrCodeOnboardingErrorScreenContent(
        FTSMeshQRCodeOnboardingErrorState(false),
        {}
    )
}
