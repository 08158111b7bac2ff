/*
 * Holds the client public key; requests may omit it entirely.
 */
package com.valsaro.profilesdk.changePassword.model

data class Security(val clientPublicKey: String)
