/*
 * Groups five text strings into one immutable value for kotlinx.serialization.
 */
package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import kotlinx.serialization.Serializable

/**
 * No property has a default or is nullable, so decoding fails when any key is missing or null.
 */
@Serializable
data class AccountStartAEMContent(
    val title: String,
    val description: String,
    val ctaText: String,
    val subHeader: String,
    val description2: String
)
