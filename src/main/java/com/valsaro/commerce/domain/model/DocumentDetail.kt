/*
 * Ties an agreement ID to its attachments and document type; no field may be null.
 */
package com.valsaro.commerce.domain.model

data class DocumentDetail(
    val agreementId: String,
    val attachments: List<Attachment>,
    val documentType: String
)
