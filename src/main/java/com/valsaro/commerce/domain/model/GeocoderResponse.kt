/*
 * Holds one required string; equality and copying come from data-class generation.
 */
package com.valsaro.commerce.domain.model

data class GeocoderResponse (
    val sample: String
)
