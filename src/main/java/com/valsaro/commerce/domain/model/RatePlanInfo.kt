/*
 * Required rate plan attributes: SOC codes, classification, sale status, an Int limit and a
 * tax-inclusion flag.
 */
package com.valsaro.commerce.domain.model

data class RatePlanInfo(
    val defaultDataSOC: String,
    val ratePlanClassification: String,
    val ratePlanMaxLimit: Int,
    val ratePlanSoc: String,
    val saleStatus: String,
    val taxInclusive: Boolean
)
