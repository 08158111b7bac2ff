package com.meldalio.tworld.hsi.more.change_reset_password.enter_current_password

/**
 * Every field has a default, so the initial state names only what it sets.
 */
data class HSIEnterCurrentAdminPasswordState(
    val enteredPassword : String = "",
    val isLoading : Boolean = false,
    val passwordFieldError : String? = null,
    val shouldEnableNextButton : Boolean = false,
    val illustrationSuccess : Int = 0,
    val illustrationError : Int = 0,
    val routerThumbnail: Int = 0,
    val irSD: Int = 0
)
