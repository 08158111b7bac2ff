/*
 * Serializable pair of list and sale prices, both kept as strings.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class DCCAmount(val listPrice: String, val salePrice: String)
