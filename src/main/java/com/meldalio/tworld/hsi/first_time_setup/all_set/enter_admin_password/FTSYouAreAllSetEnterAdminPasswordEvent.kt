/*
 * Closed set of inputs from the admin-password screen: two data classes carry the edited password
 * or remember-me state, and two objects signal login and forgot-password taps.
 */
package com.meldalio.tworld.hsi.first_time_setup.all_set.enter_admin_password

internal sealed class FTSYouAreAllSetEnterAdminPasswordEvent {

    data class OnAdminPasswordChange(val newPassword: String) : FTSYouAreAllSetEnterAdminPasswordEvent()

    data class OnRememberMeClicked(val isEnable: Boolean) : FTSYouAreAllSetEnterAdminPasswordEvent()

    object OnLoginClick : FTSYouAreAllSetEnterAdminPasswordEvent()

    object NavigateToForgotPassword : FTSYouAreAllSetEnterAdminPasswordEvent()
}
