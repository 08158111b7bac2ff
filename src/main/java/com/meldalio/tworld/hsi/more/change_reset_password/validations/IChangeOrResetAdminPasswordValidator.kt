/*
 * Contract for admin password checks: each method returns a localized error message, or null when
 * the input is acceptable.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.validations

import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType

interface IChangeOrResetAdminPasswordValidator {
    fun validatePassword(
        passwordToValidate: String,
        routerType: RouterType
    ): String?

    fun validateNotBlank(
        passwordToValidate: String,
    ): String?
}
