/*
 * A sealed set of three actions: a parameterless submit, plus data classes carrying the new
 * remember-me flag and the new password text.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.enter_default_password

sealed class HSIEnterDefaultAdminPasswordEvent {
    object OnSubmitButtonClicked : HSIEnterDefaultAdminPasswordEvent()
    data class OnRememberMeOptChange(val newValue : Boolean) : HSIEnterDefaultAdminPasswordEvent()
    data class OnDefaultAdminPasswordChange(val newPassword : String) : HSIEnterDefaultAdminPasswordEvent()
}
