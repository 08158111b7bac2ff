/*
 * Wraps the tariff's upfront price, which may be null, as a summary.
 */
package com.valsaro.commerce.domain.model

data class TariffPriceSummary(
    val upfrontPrice: PurpleUpfrontPrice?
)
