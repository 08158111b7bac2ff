/*
 * Holds an activity's id and name as a serializable analytics value.
 */
package com.valsaro.dynamiccards.domain.model.analytics

import kotlinx.serialization.Serializable

@Serializable
data class Activity(
    val id: String,
    val name: String
)
