/*
 * Request body with one required query string, which kotlinx.serialization encodes under the key
 * query.
 */
package com.valsaro.commerce.data.dto.cart.profile.request

import kotlinx.serialization.Serializable

@Serializable
data class GeoCoderRequestDto(val query: String)
