/*
 * Serializable model carrying the one token string of a session response.
 */
package com.valsaro.chatinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class ChatSessionTokenResponse(
    val token: String
)
