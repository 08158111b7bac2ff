/*
 * Serializable item pairing an id and name with an integer priority and its data.
 */
package com.valsaro.dynamiccards.domain.model.analytics

import kotlinx.serialization.Serializable

@Serializable
data class Item(
    val id: String,
    val name: String,
    val priority: Int,
    val data: ItemData
)
