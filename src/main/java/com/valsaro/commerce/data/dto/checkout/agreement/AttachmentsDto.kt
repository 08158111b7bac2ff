/*
 * Serializable holder for one attachment's encoding type, content and type code.
 */
package com.valsaro.commerce.data.dto.checkout.agreement

import kotlinx.serialization.Serializable

@Serializable
data class AttachmentsDto(
    val encodeType: String,
    val content: String,
    val typeCode: String,
)
