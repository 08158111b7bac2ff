/*
 * Shows a mesh setup troubleshooting screen with a success illustration, title and subtitle text
 * about a weak connection, a retry button and a customer care button. The public composable wraps
 * the content in FTSBaseScreen, which gets a cancel text action. The content passes user actions
 * up through onEvent and does not act on them itself. The cancel dialog's visibility is read from
 * state, so whoever handles the events must set or clear isCancelDialogVisible. The support bottom
 * sheet's visibility is kept locally in saveable state and is not part of the state object.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.all_set_weak_connection

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.hsi.first_time_setup.bottomsheets.FTSSupportBottomSheet
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
internal fun MeshTroubleshootAllSetWeakConnScreen(
    state: MeshTroubleshootAllSetWeakConnState,
    onEvent: (MeshTroubleshootAllSetWeakConnEvent) -> Unit,
) {
    // The label is paired with a lambda that only sends OnCancelClicked. The cancel dialog below
    // appears only after the event handler sets isCancelDialogVisible in the state it passes back.
    val cancelText = LocalLanguageService.current.getFormattedString(
        key = R.string.hsi_first_time_setup_cancel,
    )
    FTSBaseScreen(
        false,
        trailingTextButtonTextToAction = Pair(cancelText) { onEvent(MeshTroubleshootAllSetWeakConnEvent.OnCancelClicked) },
        trailingTextLayoutId = "hsi_fts_mesh_troubleshoot_all_set_weak_connection_screen_button_cancel",
    ) {
        MeshTroubleshootAllSetWeakConnScreenContent(state, onEvent)
    }
}

/**
 * Each text parameter defaults to a localized string read through the LocalLanguageService
 * composition local when the function is called. Callers such as the preview can supply their own
 * text instead, without going through the language service.
 */
@Composable
private fun MeshTroubleshootAllSetWeakConnScreenContent(
    state: MeshTroubleshootAllSetWeakConnState,
    onEvent: (MeshTroubleshootAllSetWeakConnEvent) -> Unit,
    titleText: String = LocalLanguageService.current.getFormattedString(
        key = R.string.hsi_first_time_setup_mesh_troubleshoot_weak_connection_title,
    ),
    subtitleText: String = LocalLanguageService.current.getFormattedString(
        key = R.string.hsi_first_time_setup_mesh_troubleshoot_weak_connection_subtitle,
    ),
    tryAgainText: String = LocalLanguageService.current.getFormattedString(
        key = R.string.hsi_first_time_setup_mesh_troubleshoot_try_again,
    ),
    contactCustomerText: String = LocalLanguageService.current.getFormattedString(
        key = R.string.hsi_first_time_setup_mesh_troubleshoot_contact_customer_care,
    ),
) {
    Column(
        Modifier
            .padding(LocalTWValues.current.paddings.screenContent)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // System back presses are swallowed on this screen
        BackHandler(enabled = true) {}

        // The dialog is composed only while the flag is true. Dismissing it only sends
        // OnDismissDialog, so it stays open until the handler clears the flag in state.
        if (state.isCancelDialogVisible) {
            // The positive (right) button sends OnGoBackClicked and the negative (left) one sends
            // OnExitClicked, so leaving the flow is the negative choice.
            TWPrimaryDialog(
                titleText = LocalLanguageService.current.getFormattedString(
                    key = R.string.hsi_first_time_setup_mesh_cancel_dialog_title,
                ),
                subTitleText = LocalLanguageService.current.getFormattedString(
                    key = R.string.hsi_first_time_setup_mesh_cancel_dialog_subtitle,
                ),
                rightButtonText = LocalLanguageService.current.getFormattedString(
                    key = R.string.hsi_first_time_setup_mesh_cancel_dialog_positive,
                ),
                leftButtonText = LocalLanguageService.current.getFormattedString(
                    key = R.string.hsi_first_time_setup_mesh_cancel_dialog_negative,
                ),
                onDismissRequest = { onEvent(MeshTroubleshootAllSetWeakConnEvent.OnDismissDialog) },
                onRightButtonClick = { onEvent(MeshTroubleshootAllSetWeakConnEvent.OnGoBackClicked) },
                onLeftButtonClick = { onEvent(MeshTroubleshootAllSetWeakConnEvent.OnExitClicked) },
            )
        }
        // rememberSaveable keeps the sheet's open or closed state across recomposition and saved
        // instance state restoration. This flag is not in MeshTroubleshootAllSetWeakConnState, so
        // the event handler cannot open or close the sheet.
        var isSupportBottomSheetVisible by rememberSaveable { mutableStateOf(false) }
        // The trailing lambda is the sheet's dismiss callback. It only clears the local flag and
        // sends no event, so closing the sheet is not reported upward.
        FTSSupportBottomSheet(isSupportBottomSheetVisible) {
            isSupportBottomSheetVisible = false
        }

        Spacer(Modifier.height(LocalTWValues.current.literals.itemSpacing))
        // The illustration has its own accessibility description and the Image role.
        // mergeDescendants is false, so its semantics are not merged with any child nodes.
        TWIllustration(
            illustration = R.drawable.ic_hsi_fts_setup_done_green_illustration,
            modifier = Modifier
                .size(LocalTWValues.current.literals.illustrationSize)
                .semanticModifier(
                    contentDescription = LocalLanguageService.current.getFormattedString(
                        key = R.string.hsi_first_time_setup_mesh_accsibility_success,
                    ),
                    tag = "hsi_fts_mesh_troubleshoot_all_set_weak_connection_screen_image",
                    mergeDescendants = false,
                    role = Role.Image,
                ),
        )
        Spacer(Modifier.height(LocalTWValues.current.literals.itemSpacing))
        // The title and subtitle have the same primary text colour and differ only in text style
        // and tag. The tags give tests and tooling a stable way to find each text.
        TWText(
            text = titleText,
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(
                    tag = "hsi_fts_mesh_troubleshoot_all_set_weak_connection_screen_textview_title",
                ),
            style = getSubtitleTextStyle(),
            color = LocalTWTheme.current.currentColours().text.primary,
        )
        Spacer(Modifier.height(LocalTWValues.current.literals.itemSpacing))
        TWText(
            text = subtitleText,
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(
                    tag = "hsi_fts_mesh_troubleshoot_all_set_weak_connection_screen_textview_subtitle",
                ),
            style = getOverlineTextStyle(),
            color = LocalTWTheme.current.currentColours().text.primary,
        )
        Spacer(Modifier.weight(1f))
        TWPrimaryButton(
            text = tryAgainText,
            modifier = Modifier.fillMaxWidth(),
            layoutId = "hsi_fts_mesh_troubleshoot_all_set_weak_connection_screen_button_primary",
        ) {
            // Trying again changes no local state. What the retry does is decided entirely by the
            // event handler.
            onEvent(MeshTroubleshootAllSetWeakConnEvent.OnTryAgainClicked)
        }
        Spacer(Modifier.height(LocalTWValues.current.paddings.buttonSpacing))
        TWOutlinedButton(
            text = contactCustomerText,
            modifier = Modifier.fillMaxWidth(),
            contentDescription = "hsi_fts_mesh_troubleshoot_all_set_weak_connection_screen_button_secondary",
        ) {
            // The local flag is set before the event is sent. The sheet therefore opens whatever
            // the handler does with OnContactCustomerCareClicked, and the handler is still told
            // about the tap.
            isSupportBottomSheetVisible = true
            onEvent(MeshTroubleshootAllSetWeakConnEvent.OnContactCustomerCareClicked)
        }
    }
}

/**
 * The preview calls the content directly and skips FTSBaseScreen, so it shows no cancel action.
 * The state hides the dialog and the no-op onEvent ignores every button press.
 */
@Preview
@Composable
private fun MeshAllSetWeakConnScreenPreview() {
    // With isCancelDialogVisible false and the local sheet flag starting false, the preview shows
    // only the static layout, with its illustration, texts and both buttons.
    MeshTroubleshootAllSetWeakConnScreenContent(
        state = MeshTroubleshootAllSetWeakConnState(
            isCancelDialogVisible = false,
        ),
        onEvent = {},
    )
}
