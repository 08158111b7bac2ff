package com.meldalio.tworld.hsi.more.change_reset_password.enter_current_password

/**
 * No default values, so every field must be supplied on each construction.
 */
data class HSIEnterCurrentAdminPasswordState(
    val enteredPassword : String,
    val isLoading : Boolean,
    val passwordFieldError : String?,
    val shouldEnableNextButton : Boolean,
    val illustrationSuccess : Int,
    val illustrationError : Int
)
