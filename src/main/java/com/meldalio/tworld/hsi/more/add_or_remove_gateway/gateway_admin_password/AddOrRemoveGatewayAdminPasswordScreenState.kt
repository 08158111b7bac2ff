/*
 * Immutable snapshot holding the screen's password text, loading flag, error and remember choice.
 */
package com.meldalio.tworld.hsi.more.add_or_remove_gateway.gateway_admin_password

data class AddOrRemoveGatewayAdminPasswordScreenState(
    val enteredPassword: String,
    val isLoading: Boolean,
    val passwordFieldError: String?,
    val savePasswordOpted: Boolean
)
