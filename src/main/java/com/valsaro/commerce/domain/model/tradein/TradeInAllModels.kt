/*
 * Wraps a serializable list of ProductOffering, which itself must be @Serializable.
 */
package com.valsaro.commerce.domain.model.tradein

import kotlinx.serialization.Serializable

@Serializable
data class TradeInAllModels(val productOfferings: List<ProductOffering>)
