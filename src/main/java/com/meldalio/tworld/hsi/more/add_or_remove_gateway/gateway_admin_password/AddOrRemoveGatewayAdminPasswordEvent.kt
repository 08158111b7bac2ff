/*
 * Defines a closed set of events, so a `when` over them can be exhaustive without an else branch.
 */
package com.meldalio.tworld.hsi.more.add_or_remove_gateway.gateway_admin_password

sealed class AddOrRemoveGatewayAdminPasswordEvent {
    data class OnAdminPasswordChange(val newPassword: String) : AddOrRemoveGatewayAdminPasswordEvent()

    data class OnRememberMeOptChange(val newValue: Boolean) : AddOrRemoveGatewayAdminPasswordEvent()

    /**
     * The two click events carry no data, so each is a single shared object rather than a data
     * class.
     */
    object OnForgotPasswordClicked : AddOrRemoveGatewayAdminPasswordEvent()

    object OnNextButtonClicked : AddOrRemoveGatewayAdminPasswordEvent()
}
