/*
 * Holds one ranked result record that kotlinx.serialization maps between capitalized keys such as
 * "Page" or "GroupID" and camel-case Kotlin properties.
 */
package com.valsaro.dynamiccards.domain.model.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a record missing any key still decodes with
 * that property left null. Rank is the only numeric field; all others stay strings.
 */
@Serializable
data class RankedResult(
    @SerialName("Page") val page: String? = null,
    @SerialName("RequestedPlacements") val requestedPlacements: String? = null,
    @SerialName("BAN") val ban: String? = null,
    @SerialName("Name") val name: String? = null,
    @SerialName("Rank") val rank: Int? = null,
    @SerialName("Group") val group: String? = null,
    @SerialName("GroupID") val groupId: String? = null,
    @SerialName("Issue") val issue: String? = null,
    @SerialName("Channel") val channel: String? = null,
    @SerialName("Outcome") val outcome: String? = null,
    @SerialName("Direction") val direction: String? = null,
    @SerialName("SubjectID") val subjectId: String? = null,
    @SerialName("Treatment") val treatment: String? = null,
    @SerialName("ContextName") val contextName: String? = null,
    @SerialName("InteractionID") val interactionId: String? = null,
    @SerialName("Status") val status: String? = null
)
