/*
 * Serializable document detail; no field has a default, so decoding needs all three keys.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class DocumentDetailDto(
    val agreementId: String,
    val attachments: List<AttachmentDto>,
    val documentType: String
)
