/*
 * Serializable trade-in record whose four fields are all nullable and have no defaults.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class TradeInDetails(
	val phoneNumber: String?,
	val displayName: String?,
	val orderId: String?,
	val returnAuthorization: ReturnAuthorization?
)
