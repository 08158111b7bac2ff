/*
 * Serializable response that pairs a list of document details with one consent identifier.
 */
package com.valsaro.feature.cobrowseinterface.model

import kotlinx.serialization.Serializable

@Serializable
data class DocumentsResponseDto(
    val documentDetails: List<DocumentDetailsDto>,
    val consentId: String
)
