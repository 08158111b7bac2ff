package com.meldalio.tworld.hsi.more.change_reset_password.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.hsi.more.change_reset_password.enter_current_password.HSIEnterCurrentAdminPasswordEvent
import com.meldalio.tworld.hsi.more.change_reset_password.enter_current_password.HSIEnterCurrentAdminPasswordViewModel
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Buttons are mapped by slot: the positive slot shows the cancel text and sends
 * ONCancelDialogClicked, and the negative slot shows the exit text and sends ONExitClicked.
 * Dismissing without a button sends OnDismissDialog, which is a separate event from cancel.
 */
@Composable
fun enterCurrentPasswordDialogContent() {
    val viewModel = hiltViewModel<HSIEnterCurrentAdminPasswordViewModel>()
    val lang = LocalLanguageService.current
    TWPrimaryDialog(
        title = lang.getFormattedString(R.string.hsi_password_exit_dialog_title),
        message = lang.getFormattedString(R.string.hsi_password_exit_dialog_message),
        positiveButtonText = lang.getFormattedString(R.string.hsi_common_cancel),
        negativeButtonText = lang.getFormattedString(R.string.hsi_password_exit_dialog_exit),
        onNegativeButtonClick = {
            viewModel.onEvent(HSIEnterCurrentAdminPasswordEvent.ONExitClicked)
        },
        onDismissRequest = {
            viewModel.onEvent(HSIEnterCurrentAdminPasswordEvent.OnDismissDialog)
        },
        onPositiveButtonClick = {
            viewModel.onEvent(HSIEnterCurrentAdminPasswordEvent.ONCancelDialogClicked)
        }
    )
}
