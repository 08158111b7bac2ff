/*
 * Serializable record pairing price-type and charge-type strings with a FluffyPrice and a list of
 * PurplePriceAlteration.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * These properties have no defaults, so kotlinx.serialization requires every one of them when
 * decoding.
 */
@Serializable
data class ShippingOptionsUpfrontPrice(val priceType:String, val chargeType:String, val price:FluffyPrice, val priceAlterations:List<PurplePriceAlteration>)
