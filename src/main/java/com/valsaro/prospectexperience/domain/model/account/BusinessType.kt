/*
 * Immutable record of three strings with value equality; kotlinx.serialization generates its
 * serializer.
 */
package com.valsaro.prospectexperience.domain.model.account

import kotlinx.serialization.Serializable

@Serializable
data class BusinessType(
    val businessType: String,
    val title: String,
    val value: String
)
