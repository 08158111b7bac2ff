/*
 * Immutable UI state for the admin-password screen; it starts not loading, with an empty password
 * and no error.
 */
package com.meldalio.tworld.hsi.first_time_setup.enter_admin_password

import androidx.compose.runtime.Stable

@Stable
data class FTSEnterAdminPasswordScreenState(
    val isLoading: Boolean = false,
    val enteredPassword: String = "",
    val passwordFieldError: String? = null
)
