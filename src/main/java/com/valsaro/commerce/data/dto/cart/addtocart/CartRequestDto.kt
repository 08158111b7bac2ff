/*
 * Holds the fields of one add-to-cart request as an immutable value that kotlinx.serialization can
 * encode and decode.
 */
package com.valsaro.commerce.data.dto.cart.addtocart

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless every field is present in the input.
 */
@Serializable
data class CartRequestDto (
     val simType:String,
     val eSimOverride:Boolean,
     val transactionType:String,
     val paymentOption:String,
     val isAccessory :Boolean,
     val sku :String,
     val lineType:String,
     val deleteLines:Boolean,
     val phoneNumber:String,
     val lineName:String
){

}
