/*
 * Bundles OAuth parameters, key info, payload and optional security into one request.
 */
package com.valsaro.profilesdk.changePassword.model

data class UpdatePasswordRequest(
    var oauthParams: Map<*,*>,
    val keyInfo: KeyInfo,
    val data:Data,
    var security: Security? = null
)
