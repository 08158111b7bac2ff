/*
 * Serializable item keyed by a required id; characteristics stay null when absent.
 */
package com.valsaro.dynamiccards.domain.model.analytics

import kotlinx.serialization.Serializable

@Serializable
data class ItemData(
    val id: String,
    val characteristics: Characteristics? = null,
)
