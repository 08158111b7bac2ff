/*
 * Defaults describe an empty form: no password or error, not loading, skip disabled, remember-me
 * on.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.change_password_after_reset

internal data class HSIChangePasswordAfterResetScreenState(
    val enteredPassword: String = "",
    val isLoading: Boolean = false,
    val passwordFieldError: String? = null,
    val shouldEnableSkipButton: Boolean = false,
    val rememberMeOpted: Boolean = true,
)
