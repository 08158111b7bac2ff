/*
 * Lists the user actions that the forgot-password screen sends to its view model. The dialog
 * action's flag tells a cancel apart from a confirmed reset.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.forgot_password

sealed class HSIForgotPasswordEvent {
    object ResetPasswordClicked : HSIForgotPasswordEvent()
    object ONClickWhereMyPassword : HSIForgotPasswordEvent()

    object BottomSheetCloseClicked : HSIForgotPasswordEvent()
    data class OnResetPasswordConfirmationDialogAction(val isCancel: Boolean):
        HSIForgotPasswordEvent()
}
