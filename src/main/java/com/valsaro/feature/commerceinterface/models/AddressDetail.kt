/*
 * Serializable postal address; only the second street line and ZIP extension may be null.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class AddressDetail(
    val addressLine1: String,
    val addressLine2: String?,
    val city: String,
    val state: String,
    val zipCode: String,
    val zipCodeExtension: String?,
)
