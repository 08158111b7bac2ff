/*
 * An immutable form snapshot, whose data-class copy() yields each changed state.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.enter_default_password

data class HSIEnterDefaultAdminPasswordScreenState(
    val enteredPassword : String,
    val isLoading : Boolean,
    val passwordFieldError : String?,
    val shouldEnableSubmitButton : Boolean,
    val savePasswordOpted : Boolean
) {
    /**
     * The no-argument constructor gives the starting state: empty password, no error, not loading,
     * submit disabled, with saving the password opted in.
     */
    constructor() : this(
        isLoading = false,
        shouldEnableSubmitButton = false,
        enteredPassword = "",
        savePasswordOpted = true,
        passwordFieldError = null
    )
}
