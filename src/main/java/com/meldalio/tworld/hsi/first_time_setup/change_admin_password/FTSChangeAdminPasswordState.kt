package com.meldalio.tworld.hsi.first_time_setup.change_admin_password

/**
 * Represents the UI state for the Change Admin Password screen.
 *
 * @property enteredPassword Current value entered by the user in the password field.
 * @property passwordFieldError Optional error string for the password field.
 * @property isLoading Indicates whether the screen is loading.
 * @property isRememberMeEnable Whether the “Remember me” toggle is active.
 * @property isSubmitButtonEnable Whether the submit button is enabled.
 * @property isSkipChangingPasswordBottomSheetVisible Whether the skip changing password bottom sheet is visible or not.
 */
data class FTSChangeAdminPasswordState(
    val isLoading: Boolean,
    val isRememberMeEnable: Boolean,
    val enteredPassword: String,
    val passwordFieldError: String?,
    val isSubmitButtonEnable: Boolean,
    val isSkipChangingPasswordBottomSheetVisible: Boolean
)
