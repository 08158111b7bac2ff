/*
 * Holds the promotional offer content shown for a device family; since no field has a default,
 * kotlinx.serialization rejects a payload that omits any key.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class ApplicableDevicesDto(
    val deviceFamily: String,
    val deviceImage: String,
    val promoOfferLabel: String,
    val promoTitle: String,
    val promoOfferCriteriaTitle: String,
    val promoOfferCriteriaItems: List<String>,
    val learMoreLinkText: String,
    val getOfferButtonTitle: String,
    val legalTermsFooterText: String,
    val faqLinkText: String
)
