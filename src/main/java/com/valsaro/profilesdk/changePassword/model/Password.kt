/*
 * Pairs the new password with the old temporary password.
 */
package com.valsaro.profilesdk.changePassword.model

data class Password(val newPassword: String, val oldTempPassword: String) {
    companion object
}
