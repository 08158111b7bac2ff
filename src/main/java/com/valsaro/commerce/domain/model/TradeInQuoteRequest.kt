/*
 * Holds a device trade-in quote as a serializable data class whose fields are all optional.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding succeeds when any field is missing.
 */
@Serializable
data class TradeInQuoteRequest (
    val deviceCarrier:String?=null,
    val deviceCondition:String?=null,
    val deviceImei:String?=null,
    val deviceMake:String?=null,
    val deviceModel:String?=null,
    val tradeInType:String?=null,
    val tradeInPrice:Double?=null,
    val quoteId:String?=null,
    val tradeInSalePrice:Double?=null,
    val quoteExpiryTime:String?=null
)
