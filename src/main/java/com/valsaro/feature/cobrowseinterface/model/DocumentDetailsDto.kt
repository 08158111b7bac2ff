/*
 * Pairs a document type with its id, and both must be present when decoding.
 */
package com.valsaro.feature.cobrowseinterface.model

import kotlinx.serialization.Serializable

@Serializable
data class DocumentDetailsDto(
    val documentType: String,
    val documentId: String
)
