/*
 * Serializable record of a tracking number and a from/to date pair, all kept as nullable strings.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class OrderShippingInfo(
    val trackingNumber: String?,
    val fromDate: String?,
    val toDate: String?
)
