/*
 * A closed set of actions: nine argument-free singleton objects, plus OnAdminPasswordChange, which
 * carries the new password text. Because the class is sealed, a when over it can cover every case
 * without an else branch.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.enter_current_password

sealed class HSIEnterCurrentAdminPasswordEvent {

    object OnDismissDialog : HSIEnterCurrentAdminPasswordEvent()
    object OnForgotPasswordClicked : HSIEnterCurrentAdminPasswordEvent()
    object ONCancelDialogClicked : HSIEnterCurrentAdminPasswordEvent()
    object OnContinueListener : HSIEnterCurrentAdminPasswordEvent()
    object OnCancelListener : HSIEnterCurrentAdminPasswordEvent()
    object ONCancelClicked : HSIEnterCurrentAdminPasswordEvent()
    object ONExitClicked : HSIEnterCurrentAdminPasswordEvent()
    object ONTryAgainClicked : HSIEnterCurrentAdminPasswordEvent()
    object OnNextButtonClicked : HSIEnterCurrentAdminPasswordEvent()
    data class OnAdminPasswordChange(val newPassword : String) : HSIEnterCurrentAdminPasswordEvent()

}
