/*
 * Pairs a phone number with the name of its previous service provider.
 */
package com.valsaro.prospectexperience.domain.model.request.model

import kotlinx.serialization.Serializable

@Serializable
data class PortInModel(
    val oldServiceProviderName: String,
    val phoneNumber: String
)
