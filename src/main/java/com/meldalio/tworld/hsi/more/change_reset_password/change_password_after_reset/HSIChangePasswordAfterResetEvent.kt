/*
 * Lists the actions the change-password-after-reset screen can send: two carry the edited password
 * or remember-me value, four are bare button clicks.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.change_password_after_reset

internal sealed class HSIChangePasswordAfterResetEvent {
    data class OnAdminPasswordChange(val newPassword: String) : HSIChangePasswordAfterResetEvent()
    data class OnRememberMeOptChange(val newValue: Boolean) : HSIChangePasswordAfterResetEvent()
    /**
     * Button events are singleton objects, so each instance compares equal.
     */
    object OnSubmitButtonClicked : HSIChangePasswordAfterResetEvent()
    object OnSkipButtonClicked : HSIChangePasswordAfterResetEvent()
    object OnSkipAnywayButtonClicked : HSIChangePasswordAfterResetEvent()
    object OnCloseButtonClicked : HSIChangePasswordAfterResetEvent()
}
