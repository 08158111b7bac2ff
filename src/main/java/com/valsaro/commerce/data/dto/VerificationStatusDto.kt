/*
 * Serializable status pairing a VerificationStatusCodeDto with message text; neither field has a
 * default.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class VerificationStatusDto(
    val statuscode: VerificationStatusCodeDto,
    val statusmessage: String
)
