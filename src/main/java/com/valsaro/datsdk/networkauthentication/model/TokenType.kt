/*
 * Token types serializable through kotlinx.serialization, with Bearer as the only value.
 */
package com.valsaro.datsdk.networkauthentication.model

import kotlinx.serialization.Serializable

@Serializable
enum class TokenType {
    Bearer
}
