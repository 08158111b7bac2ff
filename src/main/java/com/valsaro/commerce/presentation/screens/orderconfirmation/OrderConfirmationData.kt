/*
 * Bundles an order's number, contact, plan, pricing, payment, shipping, device, accessory and
 * trade-in details into one immutable value that kotlinx.serialization can encode and decode.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import com.valsaro.commerce.domain.model.Promotion
import com.valsaro.feature.commerceinterface.models.TradeIn
import kotlinx.serialization.Serializable

/**
 * Properties with a default may be missing from decoded input, but cardType, last4numbers,
 * shippingAddress, savings, hasAutopay and the other parameters without a default must be present
 * or decoding fails; the nested ProfileAddress, Promotion, AccessoryUIData and TradeIn types also
 * need serializers.
 */
@Serializable
data class OrderConfirmationData(
    val orderNumber: String? = "",
    val email: String? = "",
    val mobileNumber: String? = "",
    val simType: String? = "",
    val imeiNumber: String? = "",
    val planName: String? = "",
    val listPrice: Double? = null,
    val planPrice: Double? = null,
    val subTotal: String? = "",
    val salesTax: String? = "",
    val totalPay: String? = "",
    val monthlyDue: String? = "",
    val cardType: String,
    val last4numbers: String,
    val shippingMethod: String,
    val shippingAddress: ProfileAddress,
    val imageUrl: String?,
    val promotionalData: List<com.valsaro.commerce.domain.model.Promotion>,
    val shippingCost: String,
    val description: String?,
    val memory: String?,
    val color: String?,
    val savings: Double,
    val isTradeIn: Boolean= false,
    val hasAutopay: Boolean,
    val availableFromDate:String,
    val accessories: List<AccessoryUIData>? = null,
    val tradeIn: TradeIn? = null
)
