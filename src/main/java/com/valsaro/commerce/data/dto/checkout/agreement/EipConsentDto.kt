/*
 * Serializable consent entry holding a list of AttachmentsDto attachments.
 */
package com.valsaro.commerce.data.dto.checkout.agreement

import kotlinx.serialization.Serializable

@Serializable
data class EipConsentDto(
    val attachments: List<AttachmentsDto>
)
