/*
 * Lists the user actions on the new admin password screen: typing a password, toggling remember
 * me, saving and cancelling.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.enter_new_password

sealed class HSIEnterNewAdminPasswordEvent {
    data class OnAdminPasswordChange(val newPassword : String): HSIEnterNewAdminPasswordEvent()
    data class OnRememberMeOptChange(val newValue : Boolean): HSIEnterNewAdminPasswordEvent()
    object OnSaveButtonClicked : HSIEnterNewAdminPasswordEvent()
    object OnCancelButtonClicked : HSIEnterNewAdminPasswordEvent()
}
