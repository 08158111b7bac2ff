/*
 * Serializable price alteration tied to a cart item through relatedCartItemId, holding text
 * category, price type and charge period, a Long occurrence value and a nested
 * PriceAlterationAmount.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * No field has a default or nullable type, so kotlinx decoding fails when any key is missing or
 * null.
 */
@Serializable
data class CreateCartPriceAlteration(val category: String,
                                     val relatedCartItemId:String,
                                     val priceType:String,
                                     val recurringChargePeriod:String,
                                     val recurringChargeOccurrence: Long,
                                     val price: PriceAlterationAmount)
