/*
 * Serializable enum of status codes, written by constant name; only EXACT_MATCH exists.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
enum class VerificationStatusCodeDto {
    EXACT_MATCH
}
