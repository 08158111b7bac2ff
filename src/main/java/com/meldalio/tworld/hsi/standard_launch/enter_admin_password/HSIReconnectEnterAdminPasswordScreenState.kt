package com.meldalio.tworld.hsi.standard_launch.enter_admin_password

/**
 * Data class for the Enter Admin Password screen state.
 *
 * @property enteredPassword The password entered by the user.
 * @property isRememberMeEnable The state of the "Remember Me" checkbox.
 * @property isLoading The loading state of the screen.
 * @property passwordFieldError The error message for the password field.
 */
data class HSIReconnectEnterAdminPasswordScreenState(
    val enteredPassword: String,
    val isRememberMeEnable: Boolean,
    val isLoading: Boolean,
    val passwordFieldError: String?
)
