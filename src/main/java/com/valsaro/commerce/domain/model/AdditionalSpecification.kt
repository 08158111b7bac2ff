/*
 * Label and value are both optional and default to null, so serialized input may omit either.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class AdditionalSpecification(
    val label: String? = null,
    val value: String? = null
)
