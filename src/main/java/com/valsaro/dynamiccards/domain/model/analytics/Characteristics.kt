/*
 * Carries an offer id for analytics as a serializable value.
 */
package com.valsaro.dynamiccards.domain.model.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Characteristics(
    @SerialName("pega_offer_id")
    val pegaOfferId: String
)
