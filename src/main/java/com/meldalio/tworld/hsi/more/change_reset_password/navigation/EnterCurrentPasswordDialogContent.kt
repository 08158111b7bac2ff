package com.meldalio.tworld.hsi.more.change_reset_password.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.hsi.more.change_reset_password.enter_current_password.HSIEnterCurrentAdminPasswordEvent
import com.meldalio.tworld.hsi.more.change_reset_password.enter_current_password.HSIEnterCurrentAdminPasswordViewModel
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Buttons are mapped by slot: the positive (right) slot shows the cancel text and sends
 * ONCancelDialogClicked, and the negative (left) slot shows the exit text and sends ONExitClicked.
 * Dismissing without a button sends OnDismissDialog, which is a separate event from cancel.
 */
@Composable
fun enterCurrentPasswordDialogContent() {
    val viewModel = hiltViewModel<HSIEnterCurrentAdminPasswordViewModel>()
    val lang = LocalLanguageService.current
    TWPrimaryDialog(
        titleText = lang.getFormattedString(R.string.hsi_password_exit_dialog_title),
        subTitleText = lang.getFormattedString(R.string.hsi_password_exit_dialog_message),
        rightButtonText = lang.getFormattedString(R.string.hsi_common_cancel),
        leftButtonText = lang.getFormattedString(R.string.hsi_password_exit_dialog_exit),
        onLeftButtonClick = {
            viewModel.onEvent(HSIEnterCurrentAdminPasswordEvent.ONExitClicked)
        },
        onDismissRequest = {
            viewModel.onEvent(HSIEnterCurrentAdminPasswordEvent.OnDismissDialog)
        },
        onRightButtonClick = {
            viewModel.onEvent(HSIEnterCurrentAdminPasswordEvent.ONCancelDialogClicked)
        }
    )
}
