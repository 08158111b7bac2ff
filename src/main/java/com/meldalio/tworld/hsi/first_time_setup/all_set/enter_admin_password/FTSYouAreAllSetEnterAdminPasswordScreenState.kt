/*
 * Holds the immutable values the admin-password screen draws; passwordFieldError is the error
 * text, or null.
 */
package com.meldalio.tworld.hsi.first_time_setup.all_set.enter_admin_password

data class FTSYouAreAllSetEnterAdminPasswordScreenState(
    val isLoading: Boolean,
    val isRememberMeEnable: Boolean,
    val enteredPassword: String,
    val passwordFieldError: String?,
    val isLogInButtonEnable: Boolean,
)
