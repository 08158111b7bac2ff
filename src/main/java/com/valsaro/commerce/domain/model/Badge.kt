/*
 * Serializable holder of an optional label; a missing field decodes as null.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Badge(
    val label: String? = null
)
