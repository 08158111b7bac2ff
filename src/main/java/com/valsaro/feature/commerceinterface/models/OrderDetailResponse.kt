/*
 * Serializable order summary whose fields are all nullable; only count has a default (0) and can
 * be reassigned.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class OrderDetailResponse(
 val status: String?,
 val statusDate: String?,
 val phoneNumber: String?,
 val orderId: String?,
 val displayName: String?,
 val imageURL: String?,
 val shippingInfo: OrderShippingInfo?,
 var count: Int?=0)
