/*
 * Serializable wrapper around one required documents response; decoding fails when that key is
 * missing.
 */
package com.valsaro.feature.cobrowseinterface.model

import kotlinx.serialization.Serializable

@Serializable
data class AgreementsResponseDto(
    val documentsResponse: DocumentsResponseDto
)
