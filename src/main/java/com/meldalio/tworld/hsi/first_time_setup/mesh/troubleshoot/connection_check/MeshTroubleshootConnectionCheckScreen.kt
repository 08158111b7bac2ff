/*
 * Shows the mesh troubleshooting connection-check step of first-time setup: a searching animation,
 * a title and a subtitle inside the shared setup scaffold, with a cancel action and a confirmation
 * dialog. The composables keep no state of their own. They read isCancelDialogVisible from the
 * state they are given and report each button or dismiss action as a
 * MeshTroubleshootConnectionCheckEvent through onEvent. Whether the dialog appears or goes away
 * therefore depends on whoever updates the state in response to those events. The outer screen
 * adds the header; the content function draws the scrollable column and the dialog.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.connection_check

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.lottie.TWLottieAnimation
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * The header has no back button, so the only exit offered here is the trailing Cancel text button.
 */
@Composable
internal fun MeshTroubleshootConnectionCheckScreen(
    state: MeshTroubleshootConnectionCheckState,
    onEvent: (MeshTroubleshootConnectionCheckEvent) -> Unit
) {
    // The trailing button is a Pair of the localized label and a lambda. Pressing it only sends
    // OnCancelClicked and does not open the dialog itself.
    FTSBaseScreen(
        shouldShowBackButton = false,
        trailingTextButtonTextToAction = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_troubleshoot_connection_check_screen_button_cancel) to
            { onEvent(MeshTroubleshootConnectionCheckEvent.OnCancelClicked) },
        trailingTextLayoutId = "hsi_fts_mesh_troubleshoot_connection_check_screen_button_cancel",
    ) {
        // No title or subtitle is passed here, so the content falls back to its localized
        // defaults.
        MeshTroubleshootConnectionCheckScreenContent(
            state = state,
            onEvent = onEvent
        )
    }
}

/**
 * titleText and subtitleText default to strings resolved from LocalLanguageService at composition
 * time. A caller such as a test can override them without a language service lookup.
 */
@Composable
internal fun MeshTroubleshootConnectionCheckScreenContent(
    state: MeshTroubleshootConnectionCheckState,
    onEvent: (MeshTroubleshootConnectionCheckEvent) -> Unit,
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_troubleshoot_connection_check_screen_title),
    subtitleText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_troubleshoot_connection_check_screen_subtitle)
) {
    // Padding comes before verticalScroll in the chain, so the screen padding sits outside the
    // scrollable area while the animation and texts scroll inside it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(LocalTWValues.current.paddings.screenPadding)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Disable system back navigation on this screen
        BackHandler(enabled = true) {}

        // The dialog is composed only while this flag is true. Hiding it requires a new state with
        // the flag cleared.
        if (state.isCancelDialogVisible) {
            // Each outcome maps to its own event: Exit sends OnExitClicked, Go back sends
            // OnGoBackClicked, and any other dismissal sends OnDismissDialog. This lets the state
            // owner tell leaving setup apart from staying.
            TWPrimaryDialog(
                titleText = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_troubleshoot_connection_check_screen_cancel_dialog_title),
                subTitleText = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_troubleshoot_connection_check_screen_cancel_dialog_text),
                leftButtonText = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_troubleshoot_connection_check_screen_cancel_dialog_btn_exit),
                rightButtonText = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_troubleshoot_connection_check_screen_cancel_dialog_btn_go_back),
                onDismissRequest = { onEvent(MeshTroubleshootConnectionCheckEvent.OnDismissDialog) },
                onLeftButtonClick = { onEvent(MeshTroubleshootConnectionCheckEvent.OnExitClicked) },
                onRightButtonClick = { onEvent(MeshTroubleshootConnectionCheckEvent.OnGoBackClicked) }
            )
        }

        // The width comes from the shared literals. With Role.Image and mergeDescendants set to
        // false, accessibility services announce the animation as a single image using the
        // localized description. The test tag is there for UI tests.
        TWLottieAnimation(
            modifier = Modifier
                .width(LocalTWValues.current.literals.lottieSize)
                .semanticModifier(
                    contentDescription = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_troubleshoot_connection_check_screen_lottie_description),
                    testTag = "hsi_fts_mesh_troubleshoot_connection_check_screen_lottie",
                    mergeDescendants = false,
                    role = Role.Image
                ),
            lottieFile = R.raw.fts_troubleshoot_searching_light
        )
        // The vertical gaps come from the shared values rather than fixed dp, so they follow the
        // app-wide spacing.
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.titleTopMargin))
        // The title uses the subtitle text style, full width and centred.
        TWText(
            text = titleText,
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(testTag = "hsi_fts_mesh_troubleshoot_connection_check_screen_textview_title"),
            color = LocalTWTheme.current.currentColours().text.primary,
            style = getSubtitleTextStyle(),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.subtitleTopMargin))
        // The subtitle uses the smaller overline style and the same primary text colour as the
        // title.
        TWText(
            text = subtitleText,
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(testTag = "hsi_fts_mesh_troubleshoot_connection_check_screen_textview_subtitle"),
            color = LocalTWTheme.current.currentColours().text.primary,
            style = getOverlineTextStyle(),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * The preview calls the content directly rather than the outer screen, so the header and its
 * Cancel button are absent. Events are discarded by the empty handler.
 */
@Preview
@Composable
fun MeshConnectionCheckScreenPreview() {
    MeshTroubleshootConnectionCheckScreenContent(
        state = MeshTroubleshootConnectionCheckState(isCancelDialogVisible = false),
        onEvent = {}
    )
}
