/*
 * UI state holding the reset button's enablement, the mm:ss countdown text and whether the confirm
 * dialog is visible.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.forgot_password

data class HSIForgotPasswordScreenState(
    val isResetButtonEnabled: Boolean = false,
    val remainingTime: String = "",
    val isResetPasswordConfirmationDialogVisible: Boolean = false
)
