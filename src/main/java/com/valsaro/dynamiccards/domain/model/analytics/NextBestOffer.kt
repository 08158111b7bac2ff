/*
 * Serializable container result mapped from capitalized serialized keys; the list and single
 * ranked-result fields are both optional and default to null.
 */
package com.valsaro.dynamiccards.domain.model.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NextBestOffer(
    @SerialName("ContainerName") val containerName: String,
    @SerialName("RankedResults") val rankedResults: List<RankedResult>? = null,
    @SerialName("RankedResult") val rankedResult: RankedResult? = null
)
