/*
 * Serializable document set tied to a transaction ID and a consent timestamp.
 */
package com.valsaro.feature.cobrowseinterface.model

import kotlinx.serialization.Serializable

@Serializable
data class GlobalDocumentSetDto(
    val transactionId: String,
    val econsentTimeStamp: String,
    val documents: List<DocumentDto>? = null,
    val presentmentLink: Boolean = false,
    val returnHtml: Boolean = false,
    val returnPdf: Boolean = false
)
