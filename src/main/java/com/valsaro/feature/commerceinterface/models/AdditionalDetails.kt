/*
 * Carries a promotion's ID, name, type, subtypes and two descriptions as one serializable value;
 * every field is required when decoding.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class AdditionalDetails(
    val promoID: String,
    val shortDescription: String,
    val longDescription: String,
    val promoName: String,
    val promoType: String,
    val promoSubtypes: List<String>
)
