/*
 * Serializable grouping of a GlobalError list under one ErrorContent value, its id.
 */
package com.valsaro.core.errorhandling.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class ErrorsContentSection(
    val id: ErrorContent,
    val errors: List<GlobalError>
)
