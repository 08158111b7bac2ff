/*
 * Serializable record tying an id and scope to an activity, a placement and a list of items.
 */
package com.valsaro.dynamiccards.domain.model.analytics

import kotlinx.serialization.Serializable

@Serializable
data class Decisioning(
    val id: String,
    val scope: String,
    val activity: Activity,
    val placement: Placement,
    val items: List<Item>
)
