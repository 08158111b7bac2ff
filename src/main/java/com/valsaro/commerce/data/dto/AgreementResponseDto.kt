/*
 * Serializable wrapper whose single field is a non-null list of document details.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class AgreementResponseDto(
    val documentDetails: List<DocumentDetailDto>,
)
