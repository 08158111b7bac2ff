/*
 * Pairs a document type with a template language, and neither field has a default.
 */
package com.valsaro.feature.cobrowseinterface.model

import kotlinx.serialization.Serializable

@Serializable
data class DocumentDto(
    val documentType: String,
    val templateLanguage: String
)
