/*
 * Holds one rate plan's settings as an immutable value.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization encodes and decodes this class; no property has a default, so decoding
 * needs all six fields.
 */
@Serializable
data class RatePlanInfo(val defaultDataSOC : String,
                        val ratePlanClassification : String,
                        val ratePlanMaxLimit : Int,
                        val ratePlanSoc : String,
                        val saleStatus : String,
                        val taxInclusive : Boolean)
