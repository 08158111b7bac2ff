/*
 * Holds immutable screen values, which the view model replaces through copy as events arrive.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.enter_new_password

data class HSIEnterNewAdminPasswordScreenState(
    val enteredPassword : String = "",
    val isLoading : Boolean = false,
    val passwordFieldError :String? = null,
    val shouldEnableSkipButton: Boolean = false,
    val rememberMeOpted : Boolean = true
)
