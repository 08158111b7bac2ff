package com.meldalio.tworld.hsi.standard_launch.enter_admin_password

/**
 * Because this class is sealed, a when expression over these events must cover all four subtypes
 * to compile. The two objects carry no data, so one instance serves every click.
 */
sealed class HSIReconnectEnterAdminPasswordEvent {
    /**
     * A data class to represent a Password change event.
     */
    data class OnAdminPasswordChange(val newPassword: String) : HSIReconnectEnterAdminPasswordEvent()

    /**
     * A data class to represent a choice to remember the entered password.
     */
    data class OnRememberMeClicked(val isEnable: Boolean) : HSIReconnectEnterAdminPasswordEvent()

    /**
     * An object to represent the click on the forgot password button.
     */
    object OnForgotPasswordClicked : HSIReconnectEnterAdminPasswordEvent()

    /**
     * An object to represent the click on the next button.
     */
    object OnNextButtonClicked : HSIReconnectEnterAdminPasswordEvent()
}
