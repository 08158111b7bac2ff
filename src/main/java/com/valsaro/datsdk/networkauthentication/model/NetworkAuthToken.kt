/*
 * Holds an authentication token and its user details; any field not supplied keeps a placeholder
 * text rather than null or an empty string.
 */
package com.valsaro.datsdk.networkauthentication.model

import androidx.annotation.Keep

@Keep
data class NetworkAuthToken(
        val token: String = NOT_VALID,
        val tokenType: String = EMPTY,
        val tokenTtl: String = EMPTY,
        val userId: String = EMPTY,
        val tmobileId: String = EMPTY,
        val idTokens: List<Map<String, String>> = emptyList()) {

    companion object {
        const val NOT_VALID = "not a valid token"
        const val EMPTY = "Not set"
    }
}
