/*
 * Describes one device in a cart as a serializable value, combining its identity and line details
 * with a standard trade-in price and optional adjustments.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

/**
 * The two nullable TradeInPrice properties default to null, so serialized input that omits them
 * still decodes.
 */
@Serializable
data class ProductData(
    val carrier:String,
    val make:String,
    val model:String,
    val memoryCapacity:String,
    val color:String,
    val imei:String,
    val imageUrl:String,
    val lineName:String,
    val lineNumber:String,
    val serialNumber:String,
    val standardTradeInPrice:Double,
    val discountValue: TradeInPrice? = null,
    val promotionalValue: TradeInPrice? = null,
    val modelName:String

)
